/*
 * Passes IncomingDataStreamManager objects across the boundary as 64-bit handles. lower sends the
 * handle returned by uniffiCloneHandle, and lift wraps a received handle in a new object. read and
 * write carry that handle as one 8-byte long.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeIncomingDataStreamManager: FfiConverter<IncomingDataStreamManager, Long> {
    override fun lower(value: IncomingDataStreamManager): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): IncomingDataStreamManager {
        return IncomingDataStreamManager(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): IncomingDataStreamManager {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: IncomingDataStreamManager) = 8UL

    override fun write(value: IncomingDataStreamManager, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
