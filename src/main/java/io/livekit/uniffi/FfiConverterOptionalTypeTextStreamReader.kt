/*
 * Carries a nullable TextStreamReader across the buffer as a presence byte, followed, when the
 * byte is nonzero, by the encoding from FfiConverterTypeTextStreamReader.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTextStreamReader: FfiConverterRustBuffer<TextStreamReader?> {
    override fun read(buf: ByteBuffer): TextStreamReader? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTextStreamReader.read(buf)
    }

    override fun allocationSize(value: TextStreamReader?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTextStreamReader.allocationSize(value)
        }
    }

    override fun write(value: TextStreamReader?, buf: ByteBuffer) {
        // Null becomes the single byte 0 with no inner bytes after it, which matches the 1UL that
        // allocationSize returns for null.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTextStreamReader.write(value, buf)
        }
    }
}
