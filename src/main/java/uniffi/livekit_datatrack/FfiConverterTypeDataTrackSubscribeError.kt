/*
 * Converts DataTrackSubscribeException to and from a RustBuffer layout that starts with a 4-byte
 * variant tag: 1 Unpublished, 2 Timeout, 3 Disconnected, 4 Internal. read maps the tag to a
 * variant and then reads the string message that follows it. write puts only the tag, and
 * allocationSize reports those 4 bytes.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterTypeDataTrackSubscribeError : FfiConverterRustBuffer<DataTrackSubscribeException> {
    override fun read(buf: ByteBuffer): DataTrackSubscribeException {

        
        // Any tag outside 1 to 4 throws a RuntimeException instead of falling back to some default
        // variant.
        return when(buf.getInt()) {
            1 -> DataTrackSubscribeException.Unpublished(FfiConverterString.read(buf))
2 -> DataTrackSubscribeException.Timeout(FfiConverterString.read(buf))
3 -> DataTrackSubscribeException.Disconnected(FfiConverterString.read(buf))
4 -> DataTrackSubscribeException.Internal(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: DataTrackSubscribeException): ULong = 4UL

    override fun write(value: DataTrackSubscribeException, buf: ByteBuffer) {
        when(value) {
            is DataTrackSubscribeException.Unpublished -> {
                buf.putInt(1)
                Unit
            }
            is DataTrackSubscribeException.Timeout -> {
                buf.putInt(2)
                Unit
            }
            is DataTrackSubscribeException.Disconnected -> {
                buf.putInt(3)
                Unit
            }
            is DataTrackSubscribeException.Internal -> {
                buf.putInt(4)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
