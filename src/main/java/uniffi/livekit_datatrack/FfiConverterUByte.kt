/*
 * Converts unsigned bytes to and from their signed byte form by reinterpreting the bits, and uses
 * one byte per value in a buffer.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    override fun lift(value: Byte): UByte = value.toUByte()

    /**
     * Keeps only the low 8 bits, so 300 becomes 44.
     */
    fun lift(value: Int): UByte = value.toUByte()

    override fun read(buf: ByteBuffer): UByte = lift(buf.get())

    override fun lower(value: UByte): Byte = value.toByte()

    override fun allocationSize(value: UByte) = 1UL

    override fun write(
        value: UByte,
        buf: ByteBuffer,
    ) {
        buf.put(value.toByte())
    }
}
