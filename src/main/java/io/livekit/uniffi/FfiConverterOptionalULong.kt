/*
 * Carries a nullable ULong as a tag byte, 0 for null or 1 for present, followed in the present
 * case by FfiConverterULong's encoding.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalULong: FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterULong.allocationSize(value)
        }
    }

    override fun write(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag is written before the number, so read can test it first and stop after one
            // byte when the value is null.
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
