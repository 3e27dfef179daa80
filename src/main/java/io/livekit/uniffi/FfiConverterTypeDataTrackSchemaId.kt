package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_datatrack.FfiConverterTypeDataTrackSchemaEncoding

/**
 * The layout is the name string followed by the schema encoding. read and write must use this same
 * order.
 */
public object FfiConverterTypeDataTrackSchemaId: FfiConverterRustBuffer<DataTrackSchemaId> {
  override fun read(buf: ByteBuffer): DataTrackSchemaId {
    return DataTrackSchemaId(
      FfiConverterString.read(buf),
      FfiConverterTypeDataTrackSchemaEncoding.read(buf),
    )
  }

  override fun allocationSize_I7RO_PI(value: DataTrackSchemaId): ULong = (
    FfiConverterString.allocationSize_I7RO_PI(value.name)
    + FfiConverterTypeDataTrackSchemaEncoding.allocationSize_I7RO_PI(value.encoding)
  )

  override fun write(value: DataTrackSchemaId, buf: ByteBuffer) {
    FfiConverterString.write(value.name, buf)
    FfiConverterTypeDataTrackSchemaEncoding.write(value.encoding, buf)
  }
}
