/*
 * Stores each LogForwardLevel as a 4-byte integer equal to its ordinal plus one, so the first
 * constant is written as 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeLogForwardLevel: FfiConverterRustBuffer<LogForwardLevel> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 0, or any number above the count of constants, indexes outside the array and is
        // rethrown as RuntimeException.
        LogForwardLevel.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LogForwardLevel) = 4UL

    override fun write(value: LogForwardLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
