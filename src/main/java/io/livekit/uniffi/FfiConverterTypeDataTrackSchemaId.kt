/*
 * Converts a DataTrackSchemaId to and from a byte buffer as its name string followed by its
 * encoding. The encoding is handled by FfiConverterTypeDataTrackSchemaEncoding, imported from the
 * uniffi.livekit_datatrack package.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_datatrack.FfiConverterTypeDataTrackSchemaEncoding

public object FfiConverterTypeDataTrackSchemaId: FfiConverterRustBuffer<DataTrackSchemaId> {
  override fun read(buf: ByteBuffer): DataTrackSchemaId {
    return DataTrackSchemaId(
      FfiConverterString.read(buf),
      FfiConverterTypeDataTrackSchemaEncoding.read(buf),
    )
  }

  /**
   * The name's size plus the encoding's size, matching the two writes below.
   */
  override fun allocationSize(value: DataTrackSchemaId): ULong = (
    FfiConverterString.allocationSize(value.name)
    + FfiConverterTypeDataTrackSchemaEncoding.allocationSize(value.encoding)
  )

  override fun write(value: DataTrackSchemaId, buf: ByteBuffer) {
    FfiConverterString.write(value.name, buf)
    FfiConverterTypeDataTrackSchemaEncoding.write(value.encoding, buf)
  }
}
