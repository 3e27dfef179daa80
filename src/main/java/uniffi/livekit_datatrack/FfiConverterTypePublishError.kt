/*
 * Maps publish errors between a byte buffer and the PublishException subclasses. Each variant is
 * tagged by a 4-byte integer, 1 through 8, in declaration order. Reading takes the tag, then a
 * string message that becomes the exception's message. Writing and sizing cover only the tag.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

object FfiConverterTypePublishError : FfiConverterRustBuffer<PublishException> {
    override fun read(buf: ByteBuffer): PublishException =
        when (buf.int) {
            1 -> PublishException.NotAllowed(FfiConverterString.read(buf))
            2 -> PublishException.DuplicateName(FfiConverterString.read(buf))
            3 -> PublishException.InvalidName(FfiConverterString.read(buf))
            4 -> PublishException.Timeout(FfiConverterString.read(buf))
            5 -> PublishException.LimitReached(FfiConverterString.read(buf))
            6 -> PublishException.Disconnected(FfiConverterString.read(buf))
            7 -> PublishException.InvalidSchema(FfiConverterString.read(buf))
            8 -> PublishException.Internal(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Always 4 bytes, the size of the integer tag alone, which matches what write puts into the
     * buffer.
     */
    override fun allocationSize(value: PublishException): ULong = 4UL

    override fun write(
        value: PublishException,
        buf: ByteBuffer,
    ) {
        // Each branch writes the same number that read maps back to that subclass, so the two
        // tables must be changed together. The message is not written.
        when (value) {
            is PublishException.NotAllowed -> {
                buf.putInt(1)
                Unit
            }
            is PublishException.DuplicateName -> {
                buf.putInt(2)
                Unit
            }
            is PublishException.InvalidName -> {
                buf.putInt(3)
                Unit
            }
            is PublishException.Timeout -> {
                buf.putInt(4)
                Unit
            }
            is PublishException.LimitReached -> {
                buf.putInt(5)
                Unit
            }
            is PublishException.Disconnected -> {
                buf.putInt(6)
                Unit
            }
            is PublishException.InvalidSchema -> {
                buf.putInt(7)
                Unit
            }
            is PublishException.Internal -> {
                buf.putInt(8)
                Unit
            }
        }.let { /* this makes the `when` an expression which must be exhaustive */ }
    }
}
