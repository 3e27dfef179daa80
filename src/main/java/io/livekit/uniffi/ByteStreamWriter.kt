/*
 * Wraps a handle to a native byte stream writer and exposes write, close, close-with-reason, info
 * and an open check as Kotlin calls through the generated FFI layer. Lifetime follows a call
 * counter that starts at 1. Each operation raises it in callWithHandle, passes a cloned handle to
 * the native function, then lowers it again, while destroy drops the initial count once. Whichever
 * decrement reaches zero runs the cleaner action that frees the native handle. Async methods pass
 * the returned native future to uniffiRustCallAsync with poll, complete and free functions that
 * match the result type.
 */
package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.livekit_common.FfiConverterByteArray

open class ByteStreamWriter: Disposable, AutoCloseable, ByteStreamWriterInterface {

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        // Registering with the cleaner ties freeing the handle to garbage collection as well, so a
        // wrapper that is never destroyed still releases its native object once unreachable.
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // Zero marks an object with no native counterpart: uniffiCloneHandle throws on it, and the
        // clean action returns early for it.
        this.handle = 0L
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * The initial 1 is the reference owned by the wrapper itself, and each running call adds one,
     * so zero is reached only after destroy with no call in progress.
     */
    private val callCounter: AtomicLong = AtomicLong(1L)

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_bytestreamwriter(handle, status)
            }
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // While a call is running the count stays above zero here, so that call's finally
                // block does the freeing instead; e.g. counter 2 during a call, destroy makes it
                // 1, the call's decrement makes it 0 and cleans.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Delegates to destroy, so a use block releases the object the same way an explicit
        // destroy does.
        destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy already ran and no call holds the object, so no new call may
            // start; if another thread changes the count between get and compareAndSet, the loop
            // rereads and retries.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone from the native side, not the stored handle, which
            // stays owned by this wrapper.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_bytestreamwriter(handle, status)
        }
    }

    

    

    /**
     * callWithHandle wraps only the creation of the native future, so the counter drops back as
     * soon as the future handle is returned, before the close completes.
     */
    @Throws(DataStreamException::class)override suspend fun closeStream() {
        return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_bytestreamwriter_close(
                    uniffiHandle,
                    
                )
        },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
        { },
            DataStreamException.ErrorHandler,
    )
    }
    
    /**
     * The reason is lowered to its FFI string form before the native call builds the future.
     */
    @Throws(DataStreamException::class)override suspend fun closeWithReason(`reason`: kotlin.String) {
        return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason(
                    uniffiHandle,
                    FfiConverterString.lower(`reason`),
                )
        },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
        { },
            DataStreamException.ErrorHandler,
    )
    }
    
    /**
     * Unlike the other methods this call is synchronous: the native function reports errors
     * through the status and returns a buffer that is lifted into a ByteStreamInfo.
     */
    override fun info(): ByteStreamInfo {
            return FfiConverterTypeByteStreamInfo.lift(
        callWithHandle {
            uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_bytestreamwriter_info(
                    it,
                     _status)
}
        }
    )
    }
    
    override suspend fun isOpen(): kotlin.Boolean {
        // The future yields an i8, which FfiConverterBoolean.lift turns into the Boolean; no typed
        // error is declared, so the null error handler is used.
        return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open(
                    uniffiHandle,
                    
                )
        },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_i8(future) },
        { FfiConverterBoolean.lift(it) },
            UniffiNullRustCallStatusErrorHandler,
    )
    }
    
    @Throws(DataStreamException::class)override suspend fun write(`data`: kotlin.ByteArray) {
        // The bytes are lowered with FfiConverterByteArray, and native failures come back as
        // DataStreamException through its ErrorHandler.
        return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_bytestreamwriter_write(
                    uniffiHandle,
                    FfiConverterByteArray.lower(`data`),
                )
        },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_void(future) },
        { },
            DataStreamException.ErrorHandler,
    )
    }
    

    

    companion object

}
