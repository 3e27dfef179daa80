/*
 * Encodes an optional LogForwardEntry in a RustBuffer as a tag byte, 0 for null and 1 for present,
 * with the entry's encoding after a 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLogForwardEntry : FfiConverterRustBuffer<LogForwardEntry?> {
    override fun read(buf: ByteBuffer): LogForwardEntry? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLogForwardEntry.read(buf)
    }

    override fun allocationSize(value: LogForwardEntry?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The leading 1 reserves room for the tag byte.
            return 1UL + FfiConverterTypeLogForwardEntry.allocationSize(value)
        }
    }

    override fun write(value: LogForwardEntry?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLogForwardEntry.write(value, buf)
        }
    }
}
