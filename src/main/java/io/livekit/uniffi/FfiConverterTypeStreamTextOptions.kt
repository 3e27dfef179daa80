/*
 * Converts StreamTextOptions to and from a buffer as eleven positional fields: topic, attributes
 * and destination identities first, then a mix of optional values and a second string list. It
 * shares its first four fields and its trailing compress and senderIdentity with the byte-stream
 * options, but the middle differs, so the two layouts are not interchangeable. read, write and
 * allocationSize keep one field order.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterTypeStreamTextOptions: FfiConverterRustBuffer<StreamTextOptions> {
  /**
   * operationType is a nullable enum decoded by its own Optional converter; null means no
   * operation type was encoded.
   */
  override fun read(buf: ByteBuffer): StreamTextOptions {
    return StreamTextOptions(
        topic = FfiConverterString.read(buf),
        attributes = FfiConverterMapStringString.read(buf),
        destinationIdentities = FfiConverterSequenceString.read(buf),
        id = FfiConverterOptionalString.read(buf),
        operationType = FfiConverterOptionalTypeOperationType.read(buf),
        version = FfiConverterOptionalInt.read(buf),
        replyToStreamId = FfiConverterOptionalString.read(buf),
        attachedStreamIds = FfiConverterSequenceString.read(buf),
        generated = FfiConverterOptionalBoolean.read(buf),
        compress = FfiConverterOptionalBoolean.read(buf),
        senderIdentity = FfiConverterOptionalString.read(buf),
    )
  }

  /**
   * attachedStreamIds is a required list, not an optional one, so an empty list is still encoded
   * and sized; only the Optional fields can be null.
   */
  override fun allocationSize(value: StreamTextOptions) = (
            FfiConverterString.allocationSize(value.topic) +
            FfiConverterMapStringString.allocationSize(value.attributes) +
            FfiConverterSequenceString.allocationSize(value.destinationIdentities) +
            FfiConverterOptionalString.allocationSize(value.id) +
            FfiConverterOptionalTypeOperationType.allocationSize(value.operationType) +
            FfiConverterOptionalInt.allocationSize(value.version) +
            FfiConverterOptionalString.allocationSize(value.replyToStreamId) +
            FfiConverterSequenceString.allocationSize(value.attachedStreamIds) +
            FfiConverterOptionalBoolean.allocationSize(value.generated) +
            FfiConverterOptionalBoolean.allocationSize(value.compress) +
            FfiConverterOptionalString.allocationSize(value.senderIdentity)
    )

  /**
   * Any new field must be added at the same position here, in read and in allocationSize, or every
   * field after it is decoded from the wrong bytes.
   */
  override fun write(value: StreamTextOptions, buf: ByteBuffer) {
        FfiConverterString.write(value.topic, buf)
        FfiConverterMapStringString.write(value.attributes, buf)
        FfiConverterSequenceString.write(value.destinationIdentities, buf)
        FfiConverterOptionalString.write(value.id, buf)
        FfiConverterOptionalTypeOperationType.write(value.operationType, buf)
        FfiConverterOptionalInt.write(value.version, buf)
        FfiConverterOptionalString.write(value.replyToStreamId, buf)
        FfiConverterSequenceString.write(value.attachedStreamIds, buf)
        FfiConverterOptionalBoolean.write(value.generated, buf)
        FfiConverterOptionalBoolean.write(value.compress, buf)
        FfiConverterOptionalString.write(value.senderIdentity, buf)
  }
}
