/*
 * Converts VideoGrants to and from a byte buffer by handing each of its fifteen fields to the
 * converter for its type: twelve booleans, two strings and one string sequence. read passes the
 * decoded values positionally to the constructor, and write emits every field in the same order.
 * allocationSize sums the per-field sizes so the buffer can be sized before write runs. None of
 * these fields goes through an optional converter.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeVideoGrants: FfiConverterRustBuffer<VideoGrants> {
    override fun read(buf: ByteBuffer): VideoGrants {
        // The compiler cannot catch two of the twelve booleans being swapped. The order here must
        // exactly match write, starting with roomCreate, roomList, roomRecord, roomAdmin and
        // roomJoin, and it must match the constructor's parameter order.
        return VideoGrants(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: VideoGrants) : ULong {
        return FfiConverterBoolean.allocationSize(value.`roomCreate`) +
                FfiConverterBoolean.allocationSize(value.`roomList`) +
                FfiConverterBoolean.allocationSize(value.`roomRecord`) +
                FfiConverterBoolean.allocationSize(value.`roomAdmin`) +
                FfiConverterBoolean.allocationSize(value.`roomJoin`) +
                FfiConverterString.allocationSize(value.`room`) +
                FfiConverterString.allocationSize(value.`destinationRoom`) +
                FfiConverterBoolean.allocationSize(value.`canPublish`) +
                FfiConverterBoolean.allocationSize(value.`canSubscribe`) +
                FfiConverterBoolean.allocationSize(value.`canPublishData`) +
                FfiConverterSequenceString.allocationSize(value.`canPublishSources`) +
                FfiConverterBoolean.allocationSize(value.`canUpdateOwnMetadata`) +
                FfiConverterBoolean.allocationSize(value.`ingressAdmin`) +
                FfiConverterBoolean.allocationSize(value.`hidden`) +
                FfiConverterBoolean.allocationSize(value.`recorder`)
    }

    /**
     * Mirrors read slot for slot, so a field added to VideoGrants needs matching lines in all
     * three methods.
     */
    override fun write(value: VideoGrants, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`roomCreate`, buf)
            FfiConverterBoolean.write(value.`roomList`, buf)
            FfiConverterBoolean.write(value.`roomRecord`, buf)
            FfiConverterBoolean.write(value.`roomAdmin`, buf)
            FfiConverterBoolean.write(value.`roomJoin`, buf)
            FfiConverterString.write(value.`room`, buf)
            FfiConverterString.write(value.`destinationRoom`, buf)
            FfiConverterBoolean.write(value.`canPublish`, buf)
            FfiConverterBoolean.write(value.`canSubscribe`, buf)
            FfiConverterBoolean.write(value.`canPublishData`, buf)
            // canPublishSources sits between canPublishData and canUpdateOwnMetadata, and read
            // expects the sequence in that same slot.
            FfiConverterSequenceString.write(value.`canPublishSources`, buf)
            FfiConverterBoolean.write(value.`canUpdateOwnMetadata`, buf)
            FfiConverterBoolean.write(value.`ingressAdmin`, buf)
            FfiConverterBoolean.write(value.`hidden`, buf)
            FfiConverterBoolean.write(value.`recorder`, buf)
    }
}
