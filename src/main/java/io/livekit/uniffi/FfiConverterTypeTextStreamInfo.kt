/*
 * Converts a TextStreamInfo record to and from a byte buffer by handing each of its twelve fields
 * to the converter for that field's type, in one fixed order. read rebuilds the record by
 * consuming the fields one after another, write emits them in the same sequence, and
 * allocationSize totals the bytes write will need so the buffer can be sized first. The three
 * methods share no state and stay compatible only because they list the fields identically.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeTextStreamInfo: FfiConverterRustBuffer<TextStreamInfo> {
    override fun read(buf: ByteBuffer): TextStreamInfo {
        // The arguments are positional, so each read must line up with the constructor parameter
        // in the same slot and with the order write uses. Swapping two reads of the same type,
        // such as the first two strings, would still compile but would exchange id and topic.
        return TextStreamInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeOperationType.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeEncryptionType.read(buf),
        )
    }

    override fun allocationSize(value: TextStreamInfo) : ULong {
        return FfiConverterString.allocationSize(value.`id`) +
                FfiConverterString.allocationSize(value.`topic`) +
                FfiConverterLong.allocationSize(value.`timestampMs`) +
                FfiConverterOptionalULong.allocationSize(value.`totalLength`) +
                FfiConverterMapStringString.allocationSize(value.`attributes`) +
                FfiConverterString.allocationSize(value.`mimeType`) +
                FfiConverterTypeOperationType.allocationSize(value.`operationType`) +
                FfiConverterInt.allocationSize(value.`version`) +
                FfiConverterOptionalString.allocationSize(value.`replyToStreamId`) +
                FfiConverterSequenceString.allocationSize(value.`attachedStreamIds`) +
                FfiConverterBoolean.allocationSize(value.`generated`) +
                FfiConverterTypeEncryptionType.allocationSize(value.`encryptionType`)
    }

    /**
     * Writes the fields in exactly the order read consumes them.
     */
    override fun write(value: TextStreamInfo, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterString.write(value.`topic`, buf)
            FfiConverterLong.write(value.`timestampMs`, buf)
            FfiConverterOptionalULong.write(value.`totalLength`, buf)
            FfiConverterMapStringString.write(value.`attributes`, buf)
            FfiConverterString.write(value.`mimeType`, buf)
            FfiConverterTypeOperationType.write(value.`operationType`, buf)
            FfiConverterInt.write(value.`version`, buf)
            FfiConverterOptionalString.write(value.`replyToStreamId`, buf)
            FfiConverterSequenceString.write(value.`attachedStreamIds`, buf)
            FfiConverterBoolean.write(value.`generated`, buf)
            FfiConverterTypeEncryptionType.write(value.`encryptionType`, buf)
    }
}
