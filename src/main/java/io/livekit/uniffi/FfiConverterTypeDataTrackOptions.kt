/*
 * Converts a DataTrackOptions to and from a byte buffer: the name string, then the optional schema
 * id and frame encoding, each through its own converter. The schema id is encoded by
 * FfiConverterTypeDataTrackSchemaId.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * The layout is name, then optional schema, then optional frame encoding. read,
 * allocationSize and write must stay in step.
 */
public object FfiConverterTypeDataTrackOptions: FfiConverterRustBuffer<DataTrackOptions> {
  override fun read(buf: ByteBuffer): DataTrackOptions {
    // Arguments are read positionally from the buffer, so their order must match the write calls
    // below.
    return DataTrackOptions(
      FfiConverterString.read(buf),
      FfiConverterOptionalTypeDataTrackSchemaId.read(buf),
      FfiConverterOptionalTypeDataTrackFrameEncoding.read(buf),
    )
  }

  /**
   * The size is the plain sum of the three fields, with no extra header.
   */
  override fun allocationSize(value: DataTrackOptions): ULong = (
    FfiConverterString.allocationSize(value.name)
    + FfiConverterOptionalTypeDataTrackSchemaId.allocationSize(value.schema)
    + FfiConverterOptionalTypeDataTrackFrameEncoding.allocationSize(value.frameEncoding)
  )

  /**
   * If a field is added, it needs a matching step in read and in allocationSize, in the same
   * position.
   */
  override fun write(value: DataTrackOptions, buf: ByteBuffer) {
    FfiConverterString.write(value.name, buf)
    FfiConverterOptionalTypeDataTrackSchemaId.write(value.schema, buf)
    FfiConverterOptionalTypeDataTrackFrameEncoding.write(value.frameEncoding, buf)
  }
}
