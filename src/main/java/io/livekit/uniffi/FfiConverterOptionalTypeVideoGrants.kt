/*
 * Converts an optional VideoGrants by delegating the value to FfiConverterTypeVideoGrants behind a
 * one-byte null marker.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeVideoGrants: FfiConverterRustBuffer<VideoGrants?> {
    override fun read(buf: ByteBuffer): VideoGrants? {
        // The tag byte is consumed even when it is 0, so the buffer advances one byte for a null
        // value.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeVideoGrants.read(buf)
    }

    override fun allocationSize(value: VideoGrants?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeVideoGrants.allocationSize(value)
        }
    }

    override fun write(value: VideoGrants?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeVideoGrants.write(value, buf)
        }
    }
}
