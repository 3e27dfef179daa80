/*
 * Serializes an OpenedStream as an identity string followed by an optional byte-stream reader and
 * then an optional text-stream reader. Each field goes to its own converter in that order.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeOpenedStream: FfiConverterRustBuffer<OpenedStream> {
    override fun read(buf: ByteBuffer): OpenedStream {
        // Fields are read in the order write produced them; changing the order on either side
        // misaligns the buffer.
        return OpenedStream(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeByteStreamReader.read(buf),
            FfiConverterOptionalTypeTextStreamReader.read(buf),
        )
    }

    /**
     * Sum of the three field sizes, in the same order that write uses.
     */
    override fun allocationSize(value: OpenedStream) = (
            FfiConverterString.allocationSize(value.`identity`) +
            FfiConverterOptionalTypeByteStreamReader.allocationSize(value.`byteReader`) +
            FfiConverterOptionalTypeTextStreamReader.allocationSize(value.`textReader`)
    )

    override fun write(value: OpenedStream, buf: ByteBuffer) {
        FfiConverterString.write(value.`identity`, buf)
        FfiConverterOptionalTypeByteStreamReader.write(value.`byteReader`, buf)
        FfiConverterOptionalTypeTextStreamReader.write(value.`textReader`, buf)
    }
}
