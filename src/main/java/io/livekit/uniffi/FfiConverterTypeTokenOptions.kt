/*
 * Converts TokenOptions to and from a byte buffer by passing each of its nine fields through the
 * optional converter for that field's type. read, write and allocationSize all use the same fixed
 * field order. read feeds the decoded values positionally into the TokenOptions constructor, write
 * emits them in that order, and allocationSize adds up each field's size so the buffer can be
 * sized before writing.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeTokenOptions: FfiConverterRustBuffer<TokenOptions> {
    override fun read(buf: ByteBuffer): TokenOptions {
        // Four of the nine fields are optional strings, in slots four, five, six and eight. If two
        // of them were reordered, the code would still compile and type-check, but values would
        // land in the wrong fields, for example identity in name.
        return TokenOptions(
            FfiConverterOptionalDuration.read(buf),
            FfiConverterOptionalTypeVideoGrants.read(buf),
            FfiConverterOptionalTypeSIPGrants.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalMapStringString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeRoomConfiguration.read(buf),
        )
    }

    override fun allocationSize(value: TokenOptions) : ULong {
        return FfiConverterOptionalDuration.allocationSize(value.`ttl`) +
                FfiConverterOptionalTypeVideoGrants.allocationSize(value.`videoGrants`) +
                FfiConverterOptionalTypeSIPGrants.allocationSize(value.`sipGrants`) +
                FfiConverterOptionalString.allocationSize(value.`identity`) +
                FfiConverterOptionalString.allocationSize(value.`name`) +
                FfiConverterOptionalString.allocationSize(value.`metadata`) +
                FfiConverterOptionalMapStringString.allocationSize(value.`attributes`) +
                FfiConverterOptionalString.allocationSize(value.`sha256`) +
                FfiConverterOptionalTypeRoomConfiguration.allocationSize(value.`roomConfiguration`)
    }

    override fun write(value: TokenOptions, buf: ByteBuffer) {
            FfiConverterOptionalDuration.write(value.`ttl`, buf)
            FfiConverterOptionalTypeVideoGrants.write(value.`videoGrants`, buf)
            FfiConverterOptionalTypeSIPGrants.write(value.`sipGrants`, buf)
            FfiConverterOptionalString.write(value.`identity`, buf)
            FfiConverterOptionalString.write(value.`name`, buf)
            FfiConverterOptionalString.write(value.`metadata`, buf)
            FfiConverterOptionalMapStringString.write(value.`attributes`, buf)
            FfiConverterOptionalString.write(value.`sha256`, buf)
            FfiConverterOptionalTypeRoomConfiguration.write(value.`roomConfiguration`, buf)
    }
}
