/*
 * Converts WsClient objects to and from 64-bit handles. A clear low bit marks a handle wrapped in
 * WsClientImpl, and a set low bit marks a key into handleMap for a Kotlin implementation.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterTypeWsClient: FfiConverter<WsClient, Long> {

    internal val handleMap = UniffiHandleMap<WsClient>()

    override fun lower(value: WsClient): Long {
        if (value is WsClientImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): WsClient {
        return if ((value and 1L) == 0L) {
            WsClientImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }
    }

    /**
     * Each handle takes 8 bytes in a buffer.
     */
    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: WsClient) = 8UL

    override fun write(value: WsClient, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
