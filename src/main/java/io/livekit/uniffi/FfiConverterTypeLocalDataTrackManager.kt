/*
 * Handles LocalDataTrackManager like the other handle-backed types. lower returns the handle from
 * uniffiCloneHandle, lift wraps a raw handle with UniffiWithHandle, and buffers hold the handle as
 * 8 bytes.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeLocalDataTrackManager: FfiConverter<LocalDataTrackManager, Long> {
    override fun lower(value: LocalDataTrackManager): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): LocalDataTrackManager {
        return LocalDataTrackManager(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): LocalDataTrackManager {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: LocalDataTrackManager) = 8UL

    override fun write(value: LocalDataTrackManager, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
