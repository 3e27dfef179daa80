package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * The fields are laid out in this order: sid, name, usesE2ee, schema, frameEncoding. All three
 * methods must use the same order.
 */
public object FfiConverterTypeDataTrackInfo: FfiConverterRustBuffer<DataTrackInfo> {
  override fun read(buf: ByteBuffer): DataTrackInfo {
    // The arguments are positional. sid and name are both strings, so swapping them would still
    // compile but would silently exchange the values.
    return DataTrackInfo(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalTypeDataTrackSchemaId.read(buf),
      FfiConverterOptionalTypeDataTrackFrameEncoding.read(buf),
    )
  }

  override fun allocationSize_I7RO_PI(value: DataTrackInfo): ULong = (
    FfiConverterString.allocationSize_I7RO_PI(value.sid)
    + FfiConverterString.allocationSize_I7RO_PI(value.name)
    + FfiConverterBoolean.allocationSize_I7RO_PI(value.usesE2ee)
    + FfiConverterOptionalTypeDataTrackSchemaId.allocationSize_I7RO_PI(value.schema)
    + FfiConverterOptionalTypeDataTrackFrameEncoding.allocationSize_I7RO_PI(value.frameEncoding)
  )

  override fun write(value: DataTrackInfo, buf: ByteBuffer) {
    FfiConverterString.write(value.sid, buf)
    FfiConverterString.write(value.name, buf)
    FfiConverterBoolean.write(value.usesE2ee, buf)
    FfiConverterOptionalTypeDataTrackSchemaId.write(value.schema, buf)
    FfiConverterOptionalTypeDataTrackFrameEncoding.write(value.frameEncoding, buf)
  }
}
