/*
 * Converts Claims to and from a byte buffer as eleven fields in one fixed sequence, and hands each
 * field to its own converter. These include two nested grant records, a string map and an optional
 * room configuration. read, write and allocationSize must agree on the field order and on which
 * converter handles each field, because the buffer is sized from allocationSize and read decodes
 * the fields by position.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeClaims : FfiConverterRustBuffer<Claims> {
    /**
     * The arguments are positional, so the sequence here must stay exp, iss, nbf, sub, name,
     * video, sip, sha256, metadata, attributes, roomConfiguration, which is the order write uses.
     */
    override fun read(buf: ByteBuffer): Claims {
        return Claims(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeVideoGrants.read(buf),
            FfiConverterTypeSIPGrants.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterOptionalTypeRoomConfiguration.read(buf),
        )
    }

    /**
     * Must list the same fields as write; exp and nbf are unsigned and sized by the ULong
     * converter, not Long.
     */
    override fun allocationSize(value: Claims) =
        (
            FfiConverterULong.allocationSize(value.`exp`)
                + FfiConverterString.allocationSize(value.`iss`)
                + FfiConverterULong.allocationSize(value.`nbf`)
                + FfiConverterString.allocationSize(value.`sub`)
                + FfiConverterString.allocationSize(value.`name`)
                + FfiConverterTypeVideoGrants.allocationSize(value.`video`)
                + FfiConverterTypeSIPGrants.allocationSize(value.`sip`)
                + FfiConverterString.allocationSize(value.`sha256`)
                + FfiConverterString.allocationSize(value.`metadata`)
                + FfiConverterMapStringString.allocationSize(value.`attributes`)
                + FfiConverterOptionalTypeRoomConfiguration.allocationSize(value.`roomConfiguration`)
        )

    /**
     * This write order is the layout in the buffer. If read does not use the same converters in
     * the same sequence, every field after the first mismatch is decoded from the wrong bytes.
     */
    override fun write(value: Claims, buf: ByteBuffer) {
        FfiConverterULong.write(value.`exp`, buf)
        FfiConverterString.write(value.`iss`, buf)
        FfiConverterULong.write(value.`nbf`, buf)
        FfiConverterString.write(value.`sub`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterTypeVideoGrants.write(value.`video`, buf)
        FfiConverterTypeSIPGrants.write(value.`sip`, buf)
        FfiConverterString.write(value.`sha256`, buf)
        FfiConverterString.write(value.`metadata`, buf)
        FfiConverterMapStringString.write(value.`attributes`, buf)
        FfiConverterOptionalTypeRoomConfiguration.write(value.`roomConfiguration`, buf)
    }
}
