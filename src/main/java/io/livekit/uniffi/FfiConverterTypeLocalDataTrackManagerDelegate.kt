package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeLocalDataTrackManagerDelegate: FfiConverter<LocalDataTrackManagerDelegate, Long> {
    internal val handleMap = UniffiHandleMap<LocalDataTrackManagerDelegate>()

    override fun lower(value: LocalDataTrackManagerDelegate): Long {
        if (value is LocalDataTrackManagerDelegateImpl) {
            // Rust-backed object, clone its handle
            return value.uniffiCloneHandle()
        } else {
            // Kotlin implementation, store it in the handle map
            return handleMap.insert(value)
        }
    }

    /**
     * Lifting a handle issued by handleMap takes the entry out of the map, so each such handle is
     * meant to be lifted only once.
     */
    override fun lift(value: Long): LocalDataTrackManagerDelegate {
        // The low bit sorts the handles: an even handle is wrapped as a Rust-backed object, and an
        // odd one is looked up in handleMap.
        if ((value and 1.toLong()) == 0.toLong()) {
            // Rust-generated handle, wrap it in an object that uses the handle to implement the
            // interface
            return LocalDataTrackManagerDelegateImpl(UniffiWithHandle, value)
        } else {
            // Otherwise, get the object from the handle map
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): LocalDataTrackManagerDelegate {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LocalDataTrackManagerDelegate) = 8UL

    override fun write(value: LocalDataTrackManagerDelegate, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
