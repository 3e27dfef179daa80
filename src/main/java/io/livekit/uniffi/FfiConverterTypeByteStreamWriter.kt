/*
 * Passes a ByteStreamWriter across the boundary as a single long handle. lower and write emit the
 * handle returned by uniffiCloneHandle, and lift and read wrap a long in a new ByteStreamWriter.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeByteStreamWriter : FfiConverter<ByteStreamWriter, Long> {
    override fun lower(value: ByteStreamWriter): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): ByteStreamWriter = ByteStreamWriter(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): ByteStreamWriter = lift(buf.getLong())

    /**
     * The size is fixed at 8 bytes, the one long that write puts and read takes.
     */
    override fun allocationSize(value: ByteStreamWriter) = 8UL

    override fun write(
        value: ByteStreamWriter,
        buf: ByteBuffer,
    ) {
        buf.putLong(lower(value))
    }
}
