package uniffi.livekit_datatrack

import java.nio.ByteBuffer

/**
 * Serializes the enum as a 4-byte Int tag from 1 to 9, in declaration order, followed by the
 * fields of that variant. read, write and allocationSize must all use the same numbering.
 */
public object FfiConverterTypeDataTrackSchemaEncoding : FfiConverterRustBuffer<DataTrackSchemaEncoding> {
  override fun read(buf: ByteBuffer): DataTrackSchemaEncoding {
      // A tag outside 1..9 means the buffer does not hold this type, so read throws rather than
      // picking a variant.
      return when(buf.getInt()) {
          1 -> DataTrackSchemaEncoding.Protobuf
          2 -> DataTrackSchemaEncoding.Flatbuffer
          3 -> DataTrackSchemaEncoding.Ros1Msg
          4 -> DataTrackSchemaEncoding.Ros2Msg
          5 -> DataTrackSchemaEncoding.Ros2Idl
          6 -> DataTrackSchemaEncoding.OmgIdl
          7 -> DataTrackSchemaEncoding.JsonSchema
          8 -> DataTrackSchemaEncoding.Other
          // Custom is the only variant with a field, and its string is read directly after the
          // tag.
          9 -> DataTrackSchemaEncoding.Custom(
                FfiConverterString.read(buf),
                )
          else -> throw RuntimeException("invalid enum value, something is very wrong!!")
      }
  }

  /**
   * Every variant needs 4 bytes for the tag, so Protobuf, for example, takes exactly 4. Only
   * Custom adds the size of its string.
   */
  override fun allocationSize(value: DataTrackSchemaEncoding) = when(value) {

          is DataTrackSchemaEncoding.Protobuf -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Flatbuffer -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Ros1Msg -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Ros2Msg -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Ros2Idl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.OmgIdl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.JsonSchema -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Other -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
          )

          is DataTrackSchemaEncoding.Custom -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
          )
  }

  /**
   * These tags must equal the ones read maps back, or a value round-trips to the wrong variant.
   */
  override fun write(value: DataTrackSchemaEncoding, buf: ByteBuffer) {
      when(value) {
          is DataTrackSchemaEncoding.Protobuf -> {
              buf.putInt(1)
              Unit
          }
          is DataTrackSchemaEncoding.Flatbuffer -> {
              buf.putInt(2)
              Unit
          }
          is DataTrackSchemaEncoding.Ros1Msg -> {
              buf.putInt(3)
              Unit
          }
          is DataTrackSchemaEncoding.Ros2Msg -> {
              buf.putInt(4)
              Unit
          }
          is DataTrackSchemaEncoding.Ros2Idl -> {
              buf.putInt(5)
              Unit
          }
          is DataTrackSchemaEncoding.OmgIdl -> {
              buf.putInt(6)
              Unit
          }
          is DataTrackSchemaEncoding.JsonSchema -> {
              buf.putInt(7)
              Unit
          }
          is DataTrackSchemaEncoding.Other -> {
              buf.putInt(8)
              Unit
          }
          is DataTrackSchemaEncoding.Custom -> {
              // The tag goes first and the string second, the same order read expects.
              buf.putInt(9)
              FfiConverterString.write(value.v1, buf)
              Unit
          }
      }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
  }
}
