/*
 * Turns LocalDataTrack into a Long handle and back. read and write store that handle in the buffer
 * as a single 8-byte long, which matches allocationSize.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeLocalDataTrack: FfiConverter<LocalDataTrack, Long> {
    override fun lower(value: LocalDataTrack): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LocalDataTrack {
        return LocalDataTrack(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LocalDataTrack {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LocalDataTrack) = 8UL

    override fun write(value: LocalDataTrack, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
