package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeRemoteParticipantRegistryDelegate : FfiConverter<RemoteParticipantRegistryDelegate, Long> {
    internal val handleMap = UniffiHandleMap<RemoteParticipantRegistryDelegate>()

    /**
     * A Rust-backed delegate sends a cloned handle, so its Kotlin wrapper keeps its own. Any other
     * implementation is stored in handleMap and sent by that handle.
     */
    override fun lower(value: RemoteParticipantRegistryDelegate): Long {
        if (value is RemoteParticipantRegistryDelegateImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): RemoteParticipantRegistryDelegate {
        // An even handle refers to a Rust-side object; an odd one to a Kotlin object kept in handleMap.
        if ((value and 1L) == 0L) {
            return RemoteParticipantRegistryDelegateImpl(UniffiWithHandle, value)
        }
        // This removal pairs with the insert in lower, so each odd handle is meant to be lifted
        // once.
        return handleMap.remove(value)
    }

    override fun read(
        buf: ByteBuffer,
    ): RemoteParticipantRegistryDelegate {
        return lift(buf.getLong())
    }

    override fun allocationSize(
        value: RemoteParticipantRegistryDelegate,
    ): ULong = 8UL

    override fun write(
        value: RemoteParticipantRegistryDelegate,
        buf: ByteBuffer,
    ) {
        // Handles are always written as 8 bytes.
        buf.putLong(lower(value))
    }
}
