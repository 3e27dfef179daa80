/*
 * Passes an OutgoingDataStreamManager across the boundary as a 64-bit handle. lower clones the
 * object's handle, and lift wraps a received handle in a new object, with no handle map involved.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeOutgoingDataStreamManager: FfiConverter<OutgoingDataStreamManager, Long> {

    override fun lower(value: OutgoingDataStreamManager): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): OutgoingDataStreamManager {
        return OutgoingDataStreamManager(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): OutgoingDataStreamManager {
        return lift(buf.getLong())
    }

    /**
     * Always 8 bytes, the size of the Long handle that write puts.
     */
    override fun allocationSize(value: OutgoingDataStreamManager) = 8UL

    override fun write(value: OutgoingDataStreamManager, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
