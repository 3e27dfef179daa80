/*
 * Serializes an optional RoomConfiguration by putting a presence byte before the bytes written by
 * FfiConverterTypeRoomConfiguration, and reads it back by checking that byte first.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRoomConfiguration: FfiConverterRustBuffer<RoomConfiguration?> {
    override fun read(buf: ByteBuffer): RoomConfiguration? {
        if (buf.get().toInt() == 0) {
            return null
        }
        // Reached only for a nonzero tag, with the buffer position just past the tag, where the
        // inner converter starts reading the value.
        return FfiConverterTypeRoomConfiguration.read(buf)
    }

    override fun allocationSize(value: RoomConfiguration?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRoomConfiguration.allocationSize(value)
        }
    }

    override fun write(value: RoomConfiguration?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRoomConfiguration.write(value, buf)
        }
    }
}
