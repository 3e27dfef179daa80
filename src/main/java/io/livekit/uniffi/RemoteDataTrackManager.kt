package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.livekit_datatrack.DecryptionProvider

/**
 * Wraps a native handle and frees it once after destroy, and only when no call is still using it.
 */
open class RemoteDataTrackManager :
    Disposable,
    AutoCloseable,
    RemoteDataTrackManagerInterface
{

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?
    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the object's own reference. For example, a running call raises it to 2,
    // destroy drops it to 1, and the call's end drops it to 0 and frees the handle.
    private val callCounter = AtomicLong(1L)

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleanup action captures only the handle, never this object.
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // Handle 0 marks a NoHandle object. With no cleanable, clean is never reached.
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * @suppress
     */
    constructor(`delegate`: RemoteDataTrackManagerDelegate, `decryptionProvider`: DecryptionProvider?) :
        this(UniffiWithHandle, 
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_constructor_remotedatatrackmanager_new(FfiConverterTypeRemoteDataTrackManagerDelegate.lower(`delegate`),FfiConverterOptionalTypeDecryptionProvider.lower(`decryptionProvider`),_status)
}
    )

    /**
     * There's no way to ensure that Kotlin destructors are called deterministically, so
     * provide a `destroy()` method that can be explicitly called to release native
     * resources held by the object. Subsequent or concurrent calls to any method on
     * this object will result in an [IllegalStateException].
     * 
     * **WARNING:** Calling `destroy()` will release the underlying native (Rust)
     * resources, even if there are other references to this object. Calling *any* of
     * this object's methods after `destroy()` may panic or leave the object in an
     * invalid state.
     */
    override fun destroy() {
        // Only the first destroy drops the object's own count, so repeated destroys cannot free
        // twice.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    override fun close() {
        // Serializes concurrent close calls on this object. destroy itself relies only on the
        // atomics.
        synchronized(this) {
            this.destroy()
        }
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the handle is already freed or being freed, so no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to wrap past Long.MAX_VALUE, which would break the zero-means-freed rule.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a fresh clone of the handle on each call, not the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, there's nothing to free.
                return
            }
            uniffiRustCall(){ status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_remotedatatrackmanager(handle, status)
            }
        }
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // A NoHandle object has nothing native to clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_remotedatatrackmanager(handle, status)
        }
    }

    override fun `handlePacketReceived`(`packet`: kotlin.ByteArray) = 
        callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_packet_received(
        it,
        uniffi.livekit_common.FfiConverterByteArray.lower(`packet`),_status)
}
    }
    
    // Failures are lifted through HandleSignalResponseException.ErrorHandler and thrown to the
    // caller.
    @Throws(HandleSignalResponseException::class)
    
    override fun `handleSfuJoinResponse`(`res`: kotlin.ByteArray) = 
        callWithHandle {
    uniffiRustCallWithError(HandleSignalResponseException.ErrorHandler) { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_sfu_join_response(
        it,
        FfiConverterByteArray.lower(`res`),_status)
}
    }
    
    @Throws(HandleSignalResponseException::class)
    
    override fun `handleSfuParticipantUpdate`(`res`: kotlin.ByteArray, `localParticipantIdentity`: kotlin.String) = 
        callWithHandle {
    uniffiRustCallWithError(HandleSignalResponseException.ErrorHandler) { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_sfu_participant_update(
        it,
        FfiConverterByteArray.lower(`res`),
        FfiConverterString.lower(`localParticipantIdentity`),_status)
}
    }
    
    @Throws(HandleSignalResponseException::class)
    
    override fun `handleSubscriberHandles`(`res`: kotlin.ByteArray) = 
        callWithHandle {
    uniffiRustCallWithError(HandleSignalResponseException.ErrorHandler) { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_subscriber_handles(
        it,
        FfiConverterByteArray.lower(`res`),_status)
}
    }
    
    override fun `resendSubscriptionUpdates`() = 
        callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_resend_subscription_updates(
        it,
        _status)
}
    }
    
    companion object
}
