/*
 * Encodes a nullable OpenedStream as a one-byte presence tag followed, only when present, by the
 * bytes FfiConverterTypeOpenedStream produces; read, allocationSize and write all follow this
 * layout.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeOpenedStream: FfiConverterRustBuffer<OpenedStream?> {
    override fun read(buf: ByteBuffer): OpenedStream? {
        // Any nonzero tag counts as present, although write only ever emits 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeOpenedStream.read(buf)
    }

    override fun allocationSize(value: OpenedStream?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeOpenedStream.allocationSize(value)
        }
    }

    override fun write(value: OpenedStream?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeOpenedStream.write(value, buf)
        }
    }
}
