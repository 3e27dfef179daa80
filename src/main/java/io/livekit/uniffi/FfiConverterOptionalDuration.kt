/*
 * Encodes a nullable Duration with a one-byte tag, 0 for null or 1 followed by
 * FfiConverterDuration's 12 bytes, so sizes are 1 or 13.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalDuration: FfiConverterRustBuffer<java.time.Duration?> {
    override fun read(buf: ByteBuffer): java.time.Duration? {
        // Any nonzero tag counts as present; FfiConverterDuration then validates the fields.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterDuration.read(buf)
    }

    override fun allocationSize(value: java.time.Duration?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterDuration.allocationSize(value)
        }
    }

    override fun write(value: java.time.Duration?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterDuration.write(value, buf)
        }
    }
}
