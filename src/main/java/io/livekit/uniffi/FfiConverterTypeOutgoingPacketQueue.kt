/*
 * Passes an OutgoingPacketQueue across the boundary as one Long handle: lower and write send the
 * handle from uniffiCloneHandle, while lift and read wrap a received handle in a new object.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeOutgoingPacketQueue: FfiConverter<OutgoingPacketQueue, Long> {
    override fun lower(`value`: OutgoingPacketQueue): Long {
        return `value`.uniffiCloneHandle()
    }

    override fun lift(`value`: Long): OutgoingPacketQueue {
        return OutgoingPacketQueue(UniffiWithHandle, `value`)
    }

    override fun read(`buf`: ByteBuffer): OutgoingPacketQueue {
        return lift(`buf`.getLong())
    }

    /**
     * The size is fixed at one 8-byte Long, whatever the queue holds.
     */
    override fun allocationSize(`value`: OutgoingPacketQueue): ULong = 8UL

    override fun write(`value`: OutgoingPacketQueue, `buf`: ByteBuffer) {
        `buf`.putLong(lower(`value`))
    }

}
