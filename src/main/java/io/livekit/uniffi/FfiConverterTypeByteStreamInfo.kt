/*
 * Converts ByteStreamInfo to and from a byte buffer as eight fields in a fixed sequence, and hands
 * each field to its own converter. read, write and allocationSize walk the fields in the same
 * order. allocationSize sizes the buffer that write fills, so a field added to one of these
 * methods must be added to the other two at the same position.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeByteStreamInfo : FfiConverterRustBuffer<ByteStreamInfo> {
    override fun read(buf: ByteBuffer): ByteStreamInfo {
        // The arguments are positional, so these reads must follow the order write uses: id,
        // topic, timestampMs, totalLength, attributes, mimeType, name, encryptionType.
        return ByteStreamInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeEncryptionType.read(buf),
        )
    }

    /**
     * A nullable totalLength is sized by the optional converter, and encryptionType by its own
     * type converter, matching the converters that write uses.
     */
    override fun allocationSize(value: ByteStreamInfo) =
        (
            FfiConverterString.allocationSize(value.`id`)
                + FfiConverterString.allocationSize(value.`topic`)
                + FfiConverterLong.allocationSize(value.`timestampMs`)
                + FfiConverterOptionalULong.allocationSize(value.`totalLength`)
                + FfiConverterMapStringString.allocationSize(value.`attributes`)
                + FfiConverterString.allocationSize(value.`mimeType`)
                + FfiConverterString.allocationSize(value.`name`)
                + FfiConverterTypeEncryptionType.allocationSize(value.`encryptionType`)
        )

    override fun write(value: ByteStreamInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`topic`, buf)
        FfiConverterLong.write(value.`timestampMs`, buf)
        FfiConverterOptionalULong.write(value.`totalLength`, buf)
        FfiConverterMapStringString.write(value.`attributes`, buf)
        FfiConverterString.write(value.`mimeType`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterTypeEncryptionType.write(value.`encryptionType`, buf)
    }
}
