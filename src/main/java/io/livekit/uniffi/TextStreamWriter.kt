package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class TextStreamWriter : Disposable, AutoCloseable, TextStreamWriterInterface {

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction is a nested, not inner, class holding only the handle, so the
        // registered action does not keep this object reachable and stop the cleaner from firing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // With handle 0 and no cleanable, clean() is never reached and uniffiCloneHandle() throws
        // on any real method call.
        this.handle = 0L
        this.cleanable = null
    }

    protected val handle: Long

    protected val cleanable: UniffiCleaner.Cleanable?

    // Use a AtomicBoolean so that we only destroy the handle once.
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference, which destroy() drops. Each callWithHandle adds
     * one while it runs. With one call in flight the count is 2. destroy() takes it to 1, and that
     * call's finish takes it to 0 and frees the Rust object.
     */
    private val callCounter = AtomicLong(1L)

    private class UniffiCleanAction(
        private val handle: Long
    ): Runnable {
        override fun run() {
            // A handle of 0 belongs to an object created with NoHandle; there is nothing to free.
            if (handle == 0L) {
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_textstreamwriter(handle, status)
            }
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement and check will clean up the handle once all other calls to
            // this method are complete. It's important that all other calls to this method
            // were done with `callWithHandle` so that we don't decrement the counter before
            // their calls are done.
            //
            // The decrement and check here pairs with the increment and check in callWithHandle.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // destroy() already guards itself with compareAndSet, so repeated close() calls are
        // harmless.
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Increment the call counter with a compare-and-set retry loop, refusing to do so
        // once the object has been destroyed or the counter would overflow.
        do {
            val c = this.callCounter.get()
            // Zero means destroy() ran and no call is in flight, so the Rust object may already be
            // freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            // The block gets a fresh handle from uniffiCloneHandle(), not the stored handle field.
            return block(this.uniffiCloneHandle())
        } finally {
            // The decrement and check here pairs with the increment above; the last
            // call to finish after destroy() releases the Rust object.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_textstreamwriter(handle, status)
        }
    }

    @Throws(DataStreamException::class)
    override suspend fun `closeStream`()
        {
            // callWithHandle covers only the call that creates the Rust future. The counter is
            // released before the future is polled, so destroy() during the await can free this
            // object's handle.
            return uniffiRustCallAsync(
            callWithHandle {
                UniffiLib.uniffi_livekit_uniffi_fn_method_textstreamwriter_close(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            
            // Error FFI converter
            DataStreamException.ErrorHandler,
        )
    }

    @Throws(DataStreamException::class)
    override suspend fun `closeWithReason`(`reason`: kotlin.String)
        {
            return uniffiRustCallAsync(
            callWithHandle {
                UniffiLib.uniffi_livekit_uniffi_fn_method_textstreamwriter_close_with_reason(
                    it,
                    FfiConverterString.lower(`reason`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            
            // Error FFI converter
            DataStreamException.ErrorHandler,
        )
    }

    override fun `info`(): TextStreamInfo =
            FfiConverterTypeTextStreamInfo.lift(
    callWithHandle {
        // Unlike the other methods, this one is synchronous, so the counter covers the whole Rust
        // call.
        uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_textstreamwriter_info(
        it,
        _status,
    )
}
    }
    )
    
        

    override suspend fun `isOpen`(): kotlin.Boolean
        {
            // The boolean crosses the FFI as an i8 and is lifted back. With the null error
            // handler, this call declares no error type.
            return uniffiRustCallAsync(
            callWithHandle {
                UniffiLib.uniffi_livekit_uniffi_fn_method_textstreamwriter_is_open(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            
            // Error FFI converter
            UniffiNullRustCallStatusErrorHandler,
        )
    }

    @Throws(DataStreamException::class)
    override suspend fun `write`(`text`: kotlin.String)
        {
            return uniffiRustCallAsync(
            callWithHandle {
                UniffiLib.uniffi_livekit_uniffi_fn_method_textstreamwriter_write(
                    it,
                    FfiConverterString.lower(`text`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            
            // Error FFI converter
            DataStreamException.ErrorHandler,
        )
    }

    
    
    companion object
    
}
