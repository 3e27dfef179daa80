/*
 * Reads and writes a list of RoomAgentDispatch values as a 4-byte count followed by each element,
 * with every element handled by FfiConverterTypeRoomAgentDispatch.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeRoomAgentDispatch: FfiConverterRustBuffer<List<RoomAgentDispatch>> {
    override fun read(buf: ByteBuffer): List<RoomAgentDispatch> {
        val len = buf.getInt()
        // Elements are read in the order write emitted them; a negative count from getInt makes
        // the List constructor throw.
        return List<RoomAgentDispatch>(len) {
            FfiConverterTypeRoomAgentDispatch.read(buf)
        }
    }

    override fun allocationSize(value: List<RoomAgentDispatch>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeRoomAgentDispatch.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RoomAgentDispatch>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeRoomAgentDispatch.write(it, buf)
        }
    }
}
