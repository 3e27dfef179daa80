/*
 * Reads and writes a list of ClientCapability values as a 4-byte count followed by each element,
 * with every element handled by FfiConverterTypeClientCapability.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeClientCapability: FfiConverterRustBuffer<List<ClientCapability>> {
    override fun read(buf: ByteBuffer): List<ClientCapability> {
        val len = buf.getInt()
        return List<ClientCapability>(len) {
            FfiConverterTypeClientCapability.read(buf)
        }
    }

    override fun allocationSize(value: List<ClientCapability>): ULong {
        // Matches the putInt count prefix in write; for example, two elements sized 5 and 7 bytes
        // give 4 + 12 = 16.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeClientCapability.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ClientCapability>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeClientCapability.write(it, buf)
        }
    }
}
