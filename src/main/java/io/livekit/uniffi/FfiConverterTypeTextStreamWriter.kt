/*
 * Carries a TextStreamWriter across the boundary as a Long handle. lower sends the value from
 * uniffiCloneHandle, lift wraps a received handle in a new writer, and buffers hold the handle as
 * an eight-byte long.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeTextStreamWriter: FfiConverter<TextStreamWriter, Long> {


    override fun lower(value: TextStreamWriter): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): TextStreamWriter {
        return TextStreamWriter(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): TextStreamWriter {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: TextStreamWriter) = 8UL

    override fun write(value: TextStreamWriter, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
