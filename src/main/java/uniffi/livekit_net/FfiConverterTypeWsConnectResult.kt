/*
 * Serializes a WsConnectResult as its single connection field, delegating to
 * FfiConverterTypeWsConnection, so it fills one 8-byte handle slot and writing it lowers the
 * connection.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterTypeWsConnectResult: FfiConverterRustBuffer<WsConnectResult> {
    override fun read(buf: ByteBuffer): WsConnectResult {
        return WsConnectResult(
            FfiConverterTypeWsConnection.read(buf),
        )
    }

    override fun allocationSize(value: WsConnectResult) = (
            FfiConverterTypeWsConnection.allocationSize(value.`connection`)
    )

    override fun write(value: WsConnectResult, buf: ByteBuffer) {
            FfiConverterTypeWsConnection.write(value.`connection`, buf)
    }
}
