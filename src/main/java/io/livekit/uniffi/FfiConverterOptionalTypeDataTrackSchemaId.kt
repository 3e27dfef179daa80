/*
 * Encodes an optional DataTrackSchemaId as a presence tag byte and, after a tag of 1, the id's own
 * encoding; read accepts any nonzero tag as present.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDataTrackSchemaId : FfiConverterRustBuffer<DataTrackSchemaId?> {
    override fun read(buf: ByteBuffer): DataTrackSchemaId? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDataTrackSchemaId.read(buf)
    }

    override fun allocationSize(value: DataTrackSchemaId?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDataTrackSchemaId.allocationSize(value)
        }
    }

    override fun write(value: DataTrackSchemaId?, buf: ByteBuffer) {
        // Null writes the single 0 byte that allocationSize counts as 1.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDataTrackSchemaId.write(value, buf)
        }
    }
}
