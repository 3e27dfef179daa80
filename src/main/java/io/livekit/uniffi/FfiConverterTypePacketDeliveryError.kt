/*
 * Serializes PacketDeliveryException into a RustBuffer as an Int tag followed by that variant's
 * fields. Failed, with tag 1, is the only variant handled, and it carries a reason string.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypePacketDeliveryError : FfiConverterRustBuffer<PacketDeliveryException> {
    override fun read(`buf`: ByteBuffer): PacketDeliveryException {
        // The tag must match the 1 written below, and any other value throws; the reason is read
        // right after the tag, so the read and write orders must stay in step.
        return when(`buf`.getInt()) {
            1 -> PacketDeliveryException.Failed(
                FfiConverterString.read(`buf`),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(`value`: PacketDeliveryException): ULong {
        return when(`value`) {
            is PacketDeliveryException.Failed -> (
                // Int variant tag plus the encoded reason string
                4UL
                + FfiConverterString.allocationSize(`value`.`reason`)
            )
        }
    }

    override fun write(`value`: PacketDeliveryException, `buf`: ByteBuffer) {
        // Appending .let { } turns this when into an expression, so it must cover every variant.
        when(value) {
            is PacketDeliveryException.Failed -> {
                `buf`.putInt(1)
                FfiConverterString.write(`value`.`reason`, `buf`)
                Unit
            }
        }.let { }
    }
}
