/*
 * Passes a DataTrackStream across the boundary as a 64-bit handle instead of copying its fields.
 * lower hands over the result of uniffiCloneHandle, and lift wraps a received handle in a new
 * DataTrackStream. read and write store that handle as a single long, so allocationSize is always
 * 8.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeDataTrackStream: FfiConverter<DataTrackStream, Long> {
    override fun lower(value: DataTrackStream): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): DataTrackStream {
        return DataTrackStream(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): DataTrackStream {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: DataTrackStream) = 8UL

    override fun write(value: DataTrackStream, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
