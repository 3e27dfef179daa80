/*
 * Encodes a nullable ByteStreamReader for a RustBuffer as one tag byte, 0 for null and 1 for a
 * value, with the value's own encoding following only after a 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeByteStreamReader : FfiConverterRustBuffer<ByteStreamReader?> {
    override fun read(buf: ByteBuffer): ByteStreamReader? {
        // Any tag other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeByteStreamReader.read(buf)
    }

    override fun allocationSize(value: ByteStreamReader?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeByteStreamReader.allocationSize(value)
        }
    }

    override fun write(value: ByteStreamReader?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeByteStreamReader.write(value, buf)
        }
    }
}
