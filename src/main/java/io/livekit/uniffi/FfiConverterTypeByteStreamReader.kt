/*
 * Passes a ByteStreamReader across the boundary as a single long handle. lower and write emit the
 * handle returned by uniffiCloneHandle, and lift and read wrap a long in a new ByteStreamReader.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeByteStreamReader : FfiConverter<ByteStreamReader, Long> {
    override fun lower(value: ByteStreamReader): Long = value.uniffiCloneHandle()

    override fun lift(value: Long): ByteStreamReader = ByteStreamReader(UniffiWithHandle, value)

    override fun read(buf: ByteBuffer): ByteStreamReader = lift(buf.getLong())

    /**
     * The size is fixed at 8 bytes, the one long that write puts and read takes.
     */
    override fun allocationSize(value: ByteStreamReader) = 8UL

    override fun write(
        value: ByteStreamReader,
        buf: ByteBuffer,
    ) {
        buf.putLong(lower(value))
    }
}
