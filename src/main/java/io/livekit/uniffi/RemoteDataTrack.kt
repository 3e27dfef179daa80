/*
 * Wraps a native remote data track that is reached through a Long handle, and forwards each query,
 * setting and suspending subscription call to UniffiLib functions. An atomic call counter starts
 * at one and keeps the native object alive. Every call through callWithHandle raises the counter
 * for its duration, and destroy drops the initial count, so the native free runs on whichever
 * release reaches zero. A cleaner registered at construction runs the same free if the object
 * becomes unreachable without being closed. Synchronous methods lift their results with
 * FfiConverter objects, while suspending ones pass future poll, complete and free functions to
 * uniffiRustCallAsync.
 */
package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.livekit_datatrack.DataTrackSubscribeException

public open class RemoteDataTrack: Disposable, AutoCloseable,  RemoteDataTrackInterface
{

    // Zero marks an object built with NoHandle, which has no native counterpart.
    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at one for the reference owned by this object; reaching zero means the native object
    // is freed and every later call is refused.
    private val callCounter: AtomicLong = AtomicLong(1)

    public constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The clean action receives only the handle, never this object, so the cleaner can still
        // run after the wrapper is unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // No cleaner is registered here, and uniffiCloneHandle throws for this object, so any method
    // call fails with InternalException.
    public constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    public override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // close only delegates to destroy, whose compareAndSet already makes repeated calls harmless.
    @Synchronized
    public override fun close() {
        this.destroy()
    }

    // Check for use-after-free and increment the call counter
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Retries whenever another thread changed the counter between get and compareAndSet, so an
        // increment never revives a counter that has already reached zero.
        do {

            val c = this.callCounter.get()

            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }

            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }

        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The block receives a fresh clone from uniffiCloneHandle rather than the stored
            // handle itself.
            return block(this.uniffiCloneHandle())
        } finally {
            // This runs even when the block throws, so a failed call cannot keep the native object
            // alive forever.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }
    

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle has nothing to free.
            if (handle == 0L) {
                // This object arg was created by calling an uniffi constructor with NoHandle.
                return
            }

            uniffiRustCall() { _status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_remotedatatrack(
                    handle,
                    _status)
            }
            
        }
    }

    public fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Asks the native side for a new handle to the same object, and fails through
        // uniffiRustCall on error status.
        return uniffiRustCall() { _status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_remotedatatrack(
                handle,
                _status)
        }
    }

    // Reads the track description from the native object and lifts it into a DataTrackInfo.
    override fun info( ): DataTrackInfo {
        return FfiConverterTypeDataTrackInfo.lift(callWithHandle { uniffiHandle ->
        uniffiRustCall() { _status ->
        UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_info(
                uniffiHandle,
        _status)
}
    })}
    
    override fun isPublished( ): kotlin.Boolean {
        return FfiConverterBoolean.lift(callWithHandle { uniffiHandle ->
        uniffiRustCall() { _status ->
        UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_is_published(
                uniffiHandle,
        _status)
}
    })}
    
    override fun publisherIdentity( ): kotlin.String {
        return FfiConverterString.lift(callWithHandle { uniffiHandle ->
        uniffiRustCall() { _status ->
        UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_publisher_identity(
                uniffiHandle,
        _status)
}
    })}
    
    override fun setPipelineOptions(`options`: RemoteDataTrackPipelineOptions)
        = callWithHandle { uniffiHandle ->
    uniffiRustCall() {
        _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_set_pipeline_options(
        uniffiHandle,
        
            FfiConverterTypeRemoteDataTrackPipelineOptions.lower(`options`),
        _status

    )
    }
    }
    
    @Throws(DataTrackSubscribeException::class) 
    override suspend fun `subscribe`(): DataTrackStream {
        
            // callWithHandle covers only creation of the native future, so the counter drops again
            // before the future is polled. The u64 result is lifted into a DataTrackStream, and
            // failures map through DataTrackSubscribeExceptionExternalErrorHandler.
            return uniffiRustCallAsync(
            callWithHandle { uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe(
                    uniffiHandle,
                )
            },
            { future, callback, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_complete_u64(
                    future,
                    continuation)
            },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterTypeDataTrackStream.lift(it) },
            // Error FFI converter
            DataTrackSubscribeExceptionExternalErrorHandler,
        )
        
    }
    
    
    @Throws(DataTrackSubscribeException::class) 
    override suspend fun `subscribeWithOptions`(`options`: DataTrackSubscribeOptions): DataTrackStream {
        
            // Same flow as subscribe, except the options are lowered and passed when the future is
            // created.
            return uniffiRustCallAsync(
            callWithHandle { uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe_with_options(
                    uniffiHandle,
                    
                        FfiConverterTypeDataTrackSubscribeOptions.lower(`options`),
                )
            },
            { future, callback, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_complete_u64(
                    future,
                    continuation)
            },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterTypeDataTrackStream.lift(it) },
            // Error FFI converter
            DataTrackSubscribeExceptionExternalErrorHandler,
        )
        
    }
    
    
    override suspend fun `waitForUnpublish`() {
        
            // Uses the void poll, complete and free variants; the lift ignores the Unit result,
            // and no typed error is mapped.
            return uniffiRustCallAsync(
            callWithHandle { uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_remotedatatrack_wait_for_unpublish(
                    uniffiHandle,
                )
            },
            { future, callback, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation)
            },
            { future, continuation ->
                UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(
                    future,
                    continuation)
            },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
            // lift function
            { _: Unit -> },
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
        
    }
    
    companion object {}
    
}
