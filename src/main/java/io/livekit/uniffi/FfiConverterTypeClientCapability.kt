/*
 * Encodes ClientCapability as a four-byte int equal to its ordinal plus one, and read subtracts
 * one to index values().
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeClientCapability : FfiConverterRustBuffer<ClientCapability> {
    override fun read(buf: ByteBuffer): ClientCapability {
        try {
            // A stored value of 0 gives index -1, and a value above the number of variants runs
            // past the end of the array; both are rethrown below.
            return ClientCapability.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: ClientCapability) = 4UL

    override fun write(value: ClientCapability, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
