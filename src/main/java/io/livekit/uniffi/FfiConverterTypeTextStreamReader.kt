/*
 * Carries a TextStreamReader across the boundary as a Long handle. lower sends the value from
 * uniffiCloneHandle, lift wraps a received handle in a new reader, and buffers hold the handle as
 * an eight-byte long.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeTextStreamReader: FfiConverter<TextStreamReader, Long> {


    override fun lower(value: TextStreamReader): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): TextStreamReader {
        return TextStreamReader(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): TextStreamReader {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: TextStreamReader) = 8UL

    override fun write(value: TextStreamReader, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
