package uniffi.livekit_datatrack

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeDataTrackFrameEncoding : FfiConverterRustBuffer<DataTrackFrameEncoding>{
    override fun read(buf: ByteBuffer): DataTrackFrameEncoding {
        return when(buf.getInt()) {
            1 -> DataTrackFrameEncoding.Ros1
            2 -> DataTrackFrameEncoding.Cdr
            3 -> DataTrackFrameEncoding.Protobuf
            4 -> DataTrackFrameEncoding.Flatbuffer
            5 -> DataTrackFrameEncoding.Cbor
            6 -> DataTrackFrameEncoding.Msgpack
            7 -> DataTrackFrameEncoding.Json
            8 -> DataTrackFrameEncoding.Other
            9 -> DataTrackFrameEncoding.Custom(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: DataTrackFrameEncoding) = when(value) {
        is DataTrackFrameEncoding.Ros1 -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Cdr -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Protobuf -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Flatbuffer -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Cbor -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Msgpack -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Json -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Other -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is DataTrackFrameEncoding.Custom -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: DataTrackFrameEncoding, buf: ByteBuffer) {
        when(value) {
            is DataTrackFrameEncoding.Ros1 -> {
                buf.putInt(1)
                Unit
            }
            is DataTrackFrameEncoding.Cdr -> {
                buf.putInt(2)
                Unit
            }
            is DataTrackFrameEncoding.Protobuf -> {
                buf.putInt(3)
                Unit
            }
            is DataTrackFrameEncoding.Flatbuffer -> {
                buf.putInt(4)
                Unit
            }
            is DataTrackFrameEncoding.Cbor -> {
                buf.putInt(5)
                Unit
            }
            is DataTrackFrameEncoding.Msgpack -> {
                buf.putInt(6)
                Unit
            }
            is DataTrackFrameEncoding.Json -> {
                buf.putInt(7)
                Unit
            }
            is DataTrackFrameEncoding.Other -> {
                buf.putInt(8)
                Unit
            }
            is DataTrackFrameEncoding.Custom -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
