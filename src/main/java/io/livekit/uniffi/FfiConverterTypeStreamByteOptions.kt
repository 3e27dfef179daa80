/*
 * Converts StreamByteOptions to and from a buffer as nine fields in fixed order: three required
 * ones (topic, attributes map, destination identities list) followed by six optional ones. The
 * optional fields go through Optional converters, so an absent value is still encoded and later
 * fields keep their place. read, write and allocationSize must list the fields in the same order.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterTypeStreamByteOptions: FfiConverterRustBuffer<StreamByteOptions> {
  /**
   * Fields carry no tags, so reading a buffer written with a different field order yields wrong
   * values or a buffer underflow rather than a clear error.
   */
  override fun read(buf: ByteBuffer): StreamByteOptions {
    return StreamByteOptions(
        topic = FfiConverterString.read(buf),
        attributes = FfiConverterMapStringString.read(buf),
        destinationIdentities = FfiConverterSequenceString.read(buf),
        id = FfiConverterOptionalString.read(buf),
        mimeType = FfiConverterOptionalString.read(buf),
        name = FfiConverterOptionalString.read(buf),
        totalLength = FfiConverterOptionalULong.read(buf),
        compress = FfiConverterOptionalBoolean.read(buf),
        senderIdentity = FfiConverterOptionalString.read(buf),
    )
  }

  /**
   * The sum must match exactly what write puts, field for field; totalLength and compress are
   * nullable here and are sized by their Optional converters.
   */
  override fun allocationSize(value: StreamByteOptions) = (
            FfiConverterString.allocationSize(value.topic) +
            FfiConverterMapStringString.allocationSize(value.attributes) +
            FfiConverterSequenceString.allocationSize(value.destinationIdentities) +
            FfiConverterOptionalString.allocationSize(value.id) +
            FfiConverterOptionalString.allocationSize(value.mimeType) +
            FfiConverterOptionalString.allocationSize(value.name) +
            FfiConverterOptionalULong.allocationSize(value.totalLength) +
            FfiConverterOptionalBoolean.allocationSize(value.compress) +
            FfiConverterOptionalString.allocationSize(value.senderIdentity)
    )

  override fun write(value: StreamByteOptions, buf: ByteBuffer) {
        FfiConverterString.write(value.topic, buf)
        FfiConverterMapStringString.write(value.attributes, buf)
        FfiConverterSequenceString.write(value.destinationIdentities, buf)
        FfiConverterOptionalString.write(value.id, buf)
        FfiConverterOptionalString.write(value.mimeType, buf)
        FfiConverterOptionalString.write(value.name, buf)
        FfiConverterOptionalULong.write(value.totalLength, buf)
        FfiConverterOptionalBoolean.write(value.compress, buf)
        FfiConverterOptionalString.write(value.senderIdentity, buf)
  }
}
