package uniffi.livekit_net

import java.nio.ByteBuffer

/**
 * An error crosses as an Int tag followed by that variant's fields, so a new variant needs
 * matching changes in all three methods.
 */
public object FfiConverterTypeTransportError : FfiConverterRustBuffer<TransportException> {
    override fun read(buf: ByteBuffer): TransportException {
        // Tags start at 1 and match write below: Timeout 1, Connection 2, Http 3, Closed 4, Other
        // 5. Any other tag throws.
        return when(buf.getInt()) {
            1 -> TransportException.Timeout()
            2 -> TransportException.Connection(
                FfiConverterString.read(buf)
                )
            3 -> TransportException.Http(
                FfiConverterUShort.read(buf)
                )
            4 -> TransportException.Closed()
            5 -> TransportException.Other(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant costs a 4-byte tag plus its fields. For example, Http is 4 plus the size of its
     * UShort status.
     */
    override fun allocationSize(value: TransportException): ULong {
        return when(value) {
            is TransportException.Timeout -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is TransportException.Connection -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
            is TransportException.Http -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterUShort.allocationSize(value.`status`)
            )
            is TransportException.Closed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is TransportException.Other -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`v1`)
            )
        }
    }

    /**
     * Tags here must equal those that read accepts; a payload follows only for Connection, Http
     * and Other.
     */
    override fun write(value: TransportException, buf: ByteBuffer) {
        when(value) {
            is TransportException.Timeout -> {
                buf.putInt(1)
                Unit
            }
            is TransportException.Connection -> {
                buf.putInt(2)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
            is TransportException.Http -> {
                buf.putInt(3)
                FfiConverterUShort.write(value.`status`, buf)
                Unit
            }
            is TransportException.Closed -> {
                buf.putInt(4)
                Unit
            }
            is TransportException.Other -> {
                buf.putInt(5)
                FfiConverterString.write(value.`v1`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
