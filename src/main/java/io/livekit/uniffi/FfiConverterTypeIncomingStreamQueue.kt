/*
 * Maps IncomingStreamQueue to and from a Long handle. write stores the handle from lower as 8
 * bytes, and read takes 8 bytes and rebuilds an object through lift.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeIncomingStreamQueue: FfiConverter<IncomingStreamQueue, Long> {
    override fun lower(value: IncomingStreamQueue): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): IncomingStreamQueue {
        return IncomingStreamQueue(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): IncomingStreamQueue {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: IncomingStreamQueue) = 8UL

    override fun write(value: IncomingStreamQueue, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
