/*
 * Wraps a native incoming-stream queue handle and exposes a close call plus two suspending methods
 * that await the next opened or closed stream, each possibly null. A call counter starting at 1
 * keeps the handle alive: callWithHandle raises it for the span of a call and lowers it afterward,
 * and destroy removes the initial 1 once. Whichever decrement reaches zero runs the registered
 * cleaner, which frees the native handle. Each method passes a cloned handle to the native side
 * rather than the stored one.
 */
package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class IncomingStreamQueue : Disposable, AutoCloseable, IncomingStreamQueueInterface
{

    // Registers a cleaner action holding only the handle value, so the native object is freed once
    // this wrapper becomes unreachable even if destroy is never called.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // Builds a placeholder with handle 0 and no cleaner; any method call on it fails in
    // uniffiCloneHandle.
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the owner's reference; 0 means destroyed, and no further calls are admitted.
    private val callCounter = AtomicLong(1L)

    override fun destroy() {
        // compareAndSet makes repeated destroy or close calls drop the initial count only once.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Example: with the counter at 1, a call raises it to 2; if destroy runs meanwhile it drops to
    // 1, and this call's final decrement reaches 0 and cleans, so the handle outlives the
    // in-flight call.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Increment the call counter with a compare-and-set retry loop to keep the handle alive.
        var c = this.callCounter.get()
        if (c == 0L)
            throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
        if (c == Long.MAX_VALUE)
            throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")

        // Retries when another thread changed the counter between get and compareAndSet,
        // rechecking both limits on the fresh value.
        while (!this.callCounter.compareAndSet(c, c + 1L)) {
            c = this.callCounter.get()
            if (c == 0L)
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            if (c == Long.MAX_VALUE)
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
        }

        try {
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
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_incomingstreamqueue(handle, status)
            }
        }
    }

    // Throws for the handle-0 placeholder; otherwise returns the handle produced by the native
    // clone call on the stored handle.
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_incomingstreamqueue(handle, status)
        }
    }

    override fun closeStream()
    {
        return callWithHandle {
    uniffiRustCall() { _status -> 
    UniffiLib.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_close(it, _status)
}
        }
    }
    

    override suspend fun nextClosedStream()
        : ClosedStream? {
            // The handle is held only while the native future is created, not while it is awaited;
            // the poll, complete and free lambdas drive that future, and the buffer is lifted as
            // an optional ClosedStream.
            return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_closed_stream(uniffiHandle)
        },
        { future, callback, continuation ->  UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
        { future ->  UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalTypeClosedStream.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }


    override suspend fun nextOpenedStream()
        : OpenedStream? {
            // Same flow as nextClosedStream, but the result is lifted as an optional OpenedStream.
            return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_opened_stream(uniffiHandle)
        },
        { future, callback, continuation ->  UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
        { future ->  UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalTypeOpenedStream.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }


    public companion object 
}
