/*
 * Moves an EncryptionType through a buffer as a 4-byte int that holds its ordinal plus one.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeEncryptionType: FfiConverterRustBuffer<EncryptionType> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 maps to the first constant, while tag 0 or a tag past the last constant is
        // rethrown as RuntimeException.
        EncryptionType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: EncryptionType) = 4UL

    override fun write(value: EncryptionType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
