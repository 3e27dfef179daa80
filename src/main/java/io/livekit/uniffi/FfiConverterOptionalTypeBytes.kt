/*
 * Encodes a nullable ByteArray as one tag byte, 0 for null or 1 for present, then the array
 * through the livekit_common converter only when present.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBytes : FfiConverterRustBuffer<ByteArray?> {
    override fun read(buf: ByteBuffer): ByteArray? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return uniffi.livekit_common.FfiConverterByteArray.read(buf)
    }

    override fun allocationSize(value: ByteArray?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 is the tag byte, so a null array costs just that one byte.
            return 1UL + uniffi.livekit_common.FfiConverterByteArray.allocationSize(value)
        }
    }

    override fun write(value: ByteArray?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            uniffi.livekit_common.FfiConverterByteArray.write(value, buf)
        }
    }
}
