/*
 * Converts WsConnection objects to and from 64-bit handles, which take 8 bytes in a buffer.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterTypeWsConnection: FfiConverter<WsConnection, Long> {

    internal val handleMap = UniffiHandleMap<WsConnection>()

    /**
     * A WsConnectionImpl yields a cloned handle, while any other WsConnection is inserted into
     * handleMap.
     */
    override fun lower(value: WsConnection): Long {
        if (value is WsConnectionImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    /**
     * For example, handle 4 has its low bit clear and becomes a WsConnectionImpl, while handle 5
     * is passed to handleMap.remove.
     */
    override fun lift(value: Long): WsConnection {
        return if ((value and 1L) == 0L) {
            WsConnectionImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: WsConnection) = 8UL

    override fun write(value: WsConnection, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
