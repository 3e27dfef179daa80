package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * The layout is name, then optional schema, then optional frame encoding. read,
 * allocationSize_I7RO_PI and write must stay in step.
 */
public object FfiConverterTypeDataTrackOptions: FfiConverterRustBuffer<DataTrackOptions> {
  override fun read(buf: ByteBuffer): DataTrackOptions {
    return DataTrackOptions(
      FfiConverterString.read(buf),
      FfiConverterOptionalTypeDataTrackSchemaId.read(buf),
      FfiConverterOptionalTypeDataTrackFrameEncoding.read(buf),
    )
  }

  override fun allocationSize_I7RO_PI(value: DataTrackOptions): ULong = (
    FfiConverterString.allocationSize_I7RO_PI(value.name)
    + FfiConverterOptionalTypeDataTrackSchemaId.allocationSize_I7RO_PI(value.schema)
    + FfiConverterOptionalTypeDataTrackFrameEncoding.allocationSize_I7RO_PI(value.frameEncoding)
  )

  override fun write(value: DataTrackOptions, buf: ByteBuffer) {
    FfiConverterString.write(value.name, buf)
    FfiConverterOptionalTypeDataTrackSchemaId.write(value.schema, buf)
    FfiConverterOptionalTypeDataTrackFrameEncoding.write(value.frameEncoding, buf)
  }
}
