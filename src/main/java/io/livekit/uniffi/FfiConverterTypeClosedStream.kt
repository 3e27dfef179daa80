/*
 * Converts ClosedStream to and from a byte buffer as two strings, streamId then identity, and
 * allocationSize adds up the sizes of the same two strings that write emits.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeClosedStream : FfiConverterRustBuffer<ClosedStream> {
    override fun read(buf: ByteBuffer): ClosedStream {
        // The arguments are positional, so they must follow the order write uses: streamId first,
        // then identity.
        return ClosedStream(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ClosedStream) =
        (
            FfiConverterString.allocationSize(value.`streamId`)
                + FfiConverterString.allocationSize(value.`identity`)
        )

    override fun write(value: ClosedStream, buf: ByteBuffer) {
        FfiConverterString.write(value.`streamId`, buf)
        FfiConverterString.write(value.`identity`, buf)
    }
}
