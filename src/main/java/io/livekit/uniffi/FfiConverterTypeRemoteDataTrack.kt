/*
 * Moves a RemoteDataTrack across the boundary as a single Long handle, either directly through
 * lower and lift or as 8 bytes in a buffer.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeRemoteDataTrack: FfiConverter<RemoteDataTrack, Long> {
    override fun lower(`value`: RemoteDataTrack): Long {
        return `value`.uniffiCloneHandle()
    }

    /**
     * Builds a new RemoteDataTrack around the received handle by passing UniffiWithHandle together
     * with the raw value.
     */
    override fun lift(`value`: Long): RemoteDataTrack {
        return RemoteDataTrack(UniffiWithHandle, `value`)
    }

    override fun read(`buf`: ByteBuffer): RemoteDataTrack {
        return lift(`buf`.getLong())
    }

    override fun allocationSize(`value`: RemoteDataTrack): ULong = 8UL

    override fun write(`value`: RemoteDataTrack, `buf`: ByteBuffer) {
        `buf`.putLong(lower(`value`))
    }

}
