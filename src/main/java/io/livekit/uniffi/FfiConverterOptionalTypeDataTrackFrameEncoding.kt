/*
 * Maps a nullable DataTrackFrameEncoding, whose type and base converter come from the
 * livekit_datatrack package, to a tag byte of 0 for null or 1 for present, followed by the base
 * encoding when present.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_datatrack.DataTrackFrameEncoding
import uniffi.livekit_datatrack.FfiConverterTypeDataTrackFrameEncoding

public object FfiConverterOptionalTypeDataTrackFrameEncoding : FfiConverterRustBuffer<DataTrackFrameEncoding?> {
    override fun read(buf: ByteBuffer): DataTrackFrameEncoding? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDataTrackFrameEncoding.read(buf)
    }

    override fun allocationSize(value: DataTrackFrameEncoding?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For a present value the size is the tag byte plus whatever the base converter
            // reports.
            return 1UL + FfiConverterTypeDataTrackFrameEncoding.allocationSize(value)
        }
    }

    override fun write(value: DataTrackFrameEncoding?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDataTrackFrameEncoding.write(value, buf)
        }
    }
}
