/*
 * Converts a DataTrackInfo to and from a byte buffer. The fields go in this order: sid, name, the
 * usesE2ee flag, the optional schema id, then the optional frame encoding. Each field is handed to
 * its own converter, and all three methods must use this same order.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeDataTrackInfo: FfiConverterRustBuffer<DataTrackInfo> {
  override fun read(buf: ByteBuffer): DataTrackInfo {
    // The arguments are positional. sid and name are both strings, so swapping their reads would
    // not throw; it would quietly exchange the two values.
    return DataTrackInfo(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalTypeDataTrackSchemaId.read(buf),
      FfiConverterOptionalTypeDataTrackFrameEncoding.read(buf),
    )
  }

  /**
   * The size is only the sum of the five field sizes, with no tag or length prefix of its own.
   */
  override fun allocationSize(value: DataTrackInfo): ULong = (
    FfiConverterString.allocationSize(value.sid)
    + FfiConverterString.allocationSize(value.name)
    + FfiConverterBoolean.allocationSize(value.usesE2ee)
    + FfiConverterOptionalTypeDataTrackSchemaId.allocationSize(value.schema)
    + FfiConverterOptionalTypeDataTrackFrameEncoding.allocationSize(value.frameEncoding)
  )

  /**
   * Must write fields in the same order that read consumes them, because the buffer carries no
   * field names.
   */
  override fun write(value: DataTrackInfo, buf: ByteBuffer) {
    FfiConverterString.write(value.sid, buf)
    FfiConverterString.write(value.name, buf)
    FfiConverterBoolean.write(value.usesE2ee, buf)
    FfiConverterOptionalTypeDataTrackSchemaId.write(value.schema, buf)
    FfiConverterOptionalTypeDataTrackFrameEncoding.write(value.frameEncoding, buf)
  }
}
