/*
 * Maps push-frame error reasons to and from a byte buffer using a 4-byte tag, 1 for
 * TrackUnpublished and 2 for QueueFull. Reading also takes a string message after the tag. Writing
 * and sizing cover only the tag.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

object FfiConverterTypePushFrameErrorReason : FfiConverterRustBuffer<PushFrameErrorReason> {
    override fun read(buf: ByteBuffer): PushFrameErrorReason =
        when (buf.int) {
            1 -> PushFrameErrorReason.TrackUnpublished(FfiConverterString.read(buf))
            2 -> PushFrameErrorReason.QueueFull(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Reports only the 4-byte tag because write emits nothing else.
     */
    override fun allocationSize(value: PushFrameErrorReason): ULong = 4UL

    override fun write(
        value: PushFrameErrorReason,
        buf: ByteBuffer,
    ) {
        when (value) {
            is PushFrameErrorReason.TrackUnpublished -> {
                buf.putInt(1)
                Unit
            }
            is PushFrameErrorReason.QueueFull -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* this makes the `when` an expression which must be exhaustive */ }
    }
}
