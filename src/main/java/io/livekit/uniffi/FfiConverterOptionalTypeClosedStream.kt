/*
 * Reads and writes a nullable ClosedStream as a tag byte, 0 meaning null and 1 meaning a
 * ClosedStream encoding follows.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeClosedStream : FfiConverterRustBuffer<ClosedStream?> {
    override fun read(buf: ByteBuffer): ClosedStream? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeClosedStream.read(buf)
    }

    override fun allocationSize(value: ClosedStream?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeClosedStream.allocationSize(value)
        }
    }

    override fun write(value: ClosedStream?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the value so that read can check it before decoding
            // anything.
            buf.put(1)
            FfiConverterTypeClosedStream.write(value, buf)
        }
    }
}
