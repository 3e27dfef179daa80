/*
 * Converts HandleSignalResponseException between its Kotlin variants and a buffer form that starts
 * with a 4-byte variant tag: 1 for Decode, 2 for EmptyMessage, 3 for UnsupportedType and 4 for
 * Internal. read picks the variant from the tag and then reads one string as that variant's
 * argument. write emits only the tag, so allocationSize reserves exactly 4 bytes.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeHandleSignalResponseError : FfiConverterRustBuffer<HandleSignalResponseException> {
    override fun read(buf: ByteBuffer): HandleSignalResponseException {

        // Any tag outside 1 to 4 fails with RuntimeException before any string is read.
        return when(buf.getInt()) {
            1 -> HandleSignalResponseException.Decode(
                FfiConverterString.read(buf)
                )
            2 -> HandleSignalResponseException.EmptyMessage(
                FfiConverterString.read(buf)
                )
            3 -> HandleSignalResponseException.UnsupportedType(
                FfiConverterString.read(buf)
                )
            4 -> HandleSignalResponseException.Internal(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: HandleSignalResponseException): ULong {
        // Add extra size for the Int that specifies the variant
        return 4UL
    }

    override fun write(value: HandleSignalResponseException, buf: ByteBuffer) {
        // The tags written here must be the same numbers that read accepts, so each variant keeps
        // one tag in both directions.
        when(value) {
            is HandleSignalResponseException.Decode -> {
                buf.putInt(1)
                // Ignoring top-level error class name
            }
            is HandleSignalResponseException.EmptyMessage -> {
                buf.putInt(2)
                // Ignoring top-level error class name
            }
            is HandleSignalResponseException.UnsupportedType -> {
                buf.putInt(3)
                // Ignoring top-level error class name
            }
            is HandleSignalResponseException.Internal -> {
                buf.putInt(4)
                // Ignoring top-level error class name
            }
        }
    }

}
