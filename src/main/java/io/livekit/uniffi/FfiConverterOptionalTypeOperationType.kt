/*
 * Maps a nullable OperationType to and from a buffer as one tag byte, 0 for null and 1 for a
 * value, with FfiConverterTypeOperationType handling the value's own bytes.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeOperationType: FfiConverterRustBuffer<OperationType?> {
    override fun read(buf: ByteBuffer): OperationType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeOperationType.read(buf)
    }

    override fun allocationSize(value: OperationType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 covers the tag byte, so a null value takes exactly one byte.
            return 1UL + FfiConverterTypeOperationType.allocationSize(value)
        }
    }

    override fun write(value: OperationType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeOperationType.write(value, buf)
        }
    }
}
