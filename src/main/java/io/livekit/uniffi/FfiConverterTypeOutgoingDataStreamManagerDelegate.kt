package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeOutgoingDataStreamManagerDelegate: FfiConverter<OutgoingDataStreamManagerDelegate, Long> {
    internal val handleMap = UniffiHandleMap<OutgoingDataStreamManagerDelegate>()

    /**
     * Rust-backed instances pass a cloned handle, and any other implementation is put into
     * handleMap so a later lift returns that same object.
     */
    override fun lower(value: OutgoingDataStreamManagerDelegate): Long {
        if (value is OutgoingDataStreamManagerDelegateImpl) {
            // Rust-backed object, clone its handle
            return value.uniffiCloneHandle()
        } else {
            // Kotlin implementation, store it in the handle map
            return handleMap.insert(value)
        }
    }

    override fun lift(value: Long): OutgoingDataStreamManagerDelegate {
        // An even handle comes from Rust and is wrapped, while an odd one is removed from
        // handleMap, so the entry cannot be lifted twice.
        if ((value and 1.toLong()) == 0.toLong()) {
            // Rust-generated handle, wrap it in an object that uses the handle to implement the
            // interface
            return OutgoingDataStreamManagerDelegateImpl(UniffiWithHandle, value)
        } else {
            // Otherwise, get the object from the handle map
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): OutgoingDataStreamManagerDelegate {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: OutgoingDataStreamManagerDelegate) = 8UL

    override fun write(value: OutgoingDataStreamManagerDelegate, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
