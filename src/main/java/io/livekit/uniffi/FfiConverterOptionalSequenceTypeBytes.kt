/*
 * Encodes a nullable list of byte arrays with a one-byte tag, 0 for null or 1 followed by
 * FfiConverterSequenceTypeBytes's encoding; an empty list thus takes 5 bytes, null 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalSequenceTypeBytes: FfiConverterRustBuffer<List<kotlin.ByteArray>?> {
    override fun read(buf: ByteBuffer): List<kotlin.ByteArray>? {
        // Any nonzero tag counts as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeBytes.read(buf)
    }

    override fun allocationSize(value: List<kotlin.ByteArray>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeBytes.allocationSize(value)
        }
    }

    override fun write(value: List<kotlin.ByteArray>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeBytes.write(value, buf)
        }
    }
}
