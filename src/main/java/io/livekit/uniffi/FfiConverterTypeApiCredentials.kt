/*
 * Converts ApiCredentials to and from a byte buffer as two strings, key then secret, and
 * allocationSize adds up the sizes of the same two strings that write emits.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeApiCredentials : FfiConverterRustBuffer<ApiCredentials> {
    override fun read(buf: ByteBuffer): ApiCredentials {
        // The arguments are positional, so they must follow the order write uses: key first, then
        // secret.
        return ApiCredentials(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ApiCredentials) =
        (
            FfiConverterString.allocationSize(value.`key`)
                + FfiConverterString.allocationSize(value.`secret`)
        )

    override fun write(value: ApiCredentials, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterString.write(value.`secret`, buf)
    }
}
