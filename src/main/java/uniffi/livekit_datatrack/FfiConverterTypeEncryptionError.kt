/*
 * Converts EncryptionException through a RustBuffer where a 4-byte tag of 1 selects Failed, and
 * read then takes the string message after it; write emits just the tag, so allocationSize is 4.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterTypeEncryptionError : FfiConverterRustBuffer<EncryptionException> {
    override fun read(buf: ByteBuffer): EncryptionException {

        
        // Only tag 1 is known; every other tag throws a RuntimeException.
        return when(buf.getInt()) {
            1 -> EncryptionException.Failed(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: EncryptionException): ULong = 4UL

    override fun write(value: EncryptionException, buf: ByteBuffer) {
        when(value) {
            is EncryptionException.Failed -> {
                buf.putInt(1)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
