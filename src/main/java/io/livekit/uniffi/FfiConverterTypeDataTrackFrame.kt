package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_common.FfiConverterByteArray

/**
 * The layout is payload first, then the optional user timestamp. read, allocationSize and
 * write must keep this order.
 */
public object FfiConverterTypeDataTrackFrame: FfiConverterRustBuffer<DataTrackFrame> {
  override fun read(buf: ByteBuffer): DataTrackFrame {
    return DataTrackFrame(
      FfiConverterByteArray.read(buf),
      FfiConverterOptionalULong.read(buf),
    )
  }

  override fun allocationSize(value: DataTrackFrame): ULong = (
    FfiConverterByteArray.allocationSize(value.payload)
    + FfiConverterOptionalULong.allocationSize(value.userTimestamp)
  )

  override fun write(value: DataTrackFrame, buf: ByteBuffer) {
    FfiConverterByteArray.write(value.payload, buf)
    FfiConverterOptionalULong.write(value.userTimestamp, buf)
  }
}
