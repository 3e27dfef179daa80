/*
 * Encodes a nullable string map with a one-byte tag, 0 for null or 1 followed by
 * FfiConverterMapStringString's encoding, so an empty map takes 5 bytes and null takes 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalMapStringString: FfiConverterRustBuffer<Map<kotlin.String, kotlin.String>?> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, kotlin.String>? {
        // Any nonzero tag counts as present, and the map's own count follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringString.read(buf)
    }

    override fun allocationSize(value: Map<kotlin.String, kotlin.String>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringString.allocationSize(value)
        }
    }

    override fun write(value: Map<kotlin.String, kotlin.String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringString.write(value, buf)
        }
    }
}
