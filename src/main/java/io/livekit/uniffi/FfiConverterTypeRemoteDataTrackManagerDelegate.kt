/*
 * Converts RemoteDataTrackManagerDelegate values, which may be implemented on either side, to and
 * from a Long handle. Rust-backed objects pass their cloned handle through, while Kotlin
 * implementations are stored in handleMap and referenced by the key it returns. lift tells the two
 * kinds apart by the lowest bit.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeRemoteDataTrackManagerDelegate: FfiConverter<RemoteDataTrackManagerDelegate, Long> {
    /**
     * Holds the Kotlin delegates handed out by lower, and lift expects their keys to be odd.
     */
    internal val handleMap = UniffiHandleMap<RemoteDataTrackManagerDelegate>()

    override fun lower(`value`: RemoteDataTrackManagerDelegate): Long {
        if (`value` is RemoteDataTrackManagerDelegateImpl) {
            // Rust-generated handle
            return `value`.uniffiCloneHandle()
        }
        // Kotlin-generated handle
        return handleMap.insert(`value`)
    }

    override fun lift(`value`: Long): RemoteDataTrackManagerDelegate {
        // For example, 6 is even and becomes a new Impl wrapper, while 7 is odd and is taken out
        // of handleMap through remove.
        if ((`value` and 1L) == 0L) {
            // Rust-generated handle (even number)
            return RemoteDataTrackManagerDelegateImpl(UniffiWithHandle, `value`)
        } else {
            // Kotlin-generated handle (odd number)
            return handleMap.remove(`value`)
        }
    }

    override fun read(`buf`: ByteBuffer): RemoteDataTrackManagerDelegate {
        return lift(`buf`.getLong())
    }

    override fun allocationSize(`value`: RemoteDataTrackManagerDelegate): ULong = 8UL

    override fun write(`value`: RemoteDataTrackManagerDelegate, `buf`: ByteBuffer) {
        `buf`.putLong(lower(`value`))
    }

}
