/*
 * Moves a RemoteDataTrackManager across the boundary as a single Long handle, and write and read
 * simply put or get that Long through lower and lift.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeRemoteDataTrackManager: FfiConverter<RemoteDataTrackManager, Long> {
    override fun lower(`value`: RemoteDataTrackManager): Long {
        return `value`.uniffiCloneHandle()
    }

    override fun lift(`value`: Long): RemoteDataTrackManager {
        return RemoteDataTrackManager(UniffiWithHandle, `value`)
    }

    /**
     * getLong consumes exactly 8 bytes and advances buf, which matches allocationSize.
     */
    override fun read(`buf`: ByteBuffer): RemoteDataTrackManager {
        return lift(`buf`.getLong())
    }

    override fun allocationSize(`value`: RemoteDataTrackManager): ULong = 8UL

    override fun write(`value`: RemoteDataTrackManager, `buf`: ByteBuffer) {
        `buf`.putLong(lower(`value`))
    }

}
