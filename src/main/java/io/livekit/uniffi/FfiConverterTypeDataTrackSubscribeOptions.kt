/*
 * Converts DataTrackSubscribeOptions to and from a byte buffer. Its only encoded field,
 * bufferSize, is handled by FfiConverterUInt in read, write and allocationSize alike.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeDataTrackSubscribeOptions: FfiConverterRustBuffer<DataTrackSubscribeOptions> {
    override fun read(buf: ByteBuffer): DataTrackSubscribeOptions {
        // Fields are read in constructor order, and the single UInt read here becomes bufferSize.
        return DataTrackSubscribeOptions(
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: DataTrackSubscribeOptions) = (
            FfiConverterUInt.allocationSize(value.bufferSize)
    )

    override fun write(value: DataTrackSubscribeOptions, buf: ByteBuffer) {
        FfiConverterUInt.write(value.bufferSize, buf)
    }
}
