/*
 * Wraps a native outgoing data-stream object behind a `Long` handle and exposes suspend methods
 * that send bytes, a file or text in one call, or open byte and text stream writers. Its lifetime
 * is counted in `callCounter`, which starts at 1 for the owner. Each call through `callWithHandle`
 * adds one for its duration, and `destroy` removes the owner's one. Whichever decrement reaches
 * zero runs the registered clean action, which frees the native object. Every method lowers its
 * arguments, passes a cloned handle to a native entry point, and hands the returned future to
 * `uniffiRustCallAsync` together with poll, complete, free and lift functions.
 */
package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public class OutgoingDataStreamManager : Disposable, AutoCloseable, OutgoingDataStreamManagerInterface {
    /**
     * Lets `destroy` release the owner's count exactly once, so calling both `close` and
     * `destroy`, or either one twice, never decrements twice.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * 0 means the count has been released. For example, with one call in flight it is 2; `destroy`
     * drops it to 1, and that call's `finally` drops it to 0 and cleans.
     */
    private val callCounter = AtomicLong(1)

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    public constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // If the wrapper becomes unreachable without `destroy`, the cleaner can still free the
        // handle; the action is given only the handle value, never `this`.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * This constructor can be used to instantiate a fake object. Any attempt to
     * actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public constructor(noHandle: NoHandle) {
        // A zero handle marks a fake object: `UniffiCleanAction` returns early for it and
        // `uniffiCloneHandle` throws for it.
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * The native constructor receives the lowered delegate and registry, and `uniffiRustCall`
     * passes a status to it. The handle it returns goes to the primary constructor, which
     * registers it for cleanup.
     */
    public constructor(delegate: OutgoingDataStreamManagerDelegate, registry: RemoteParticipantRegistryDelegate) :
        this(UniffiWithHandle,
    uniffiRustCall() { status ->
    UniffiLib.uniffi_livekit_uniffi_fn_constructor_outgoingdatastreammanager_new(FfiConverterTypeOutgoingDataStreamManagerDelegate.lower(delegate), FfiConverterTypeRemoteParticipantRegistryDelegate.lower(registry), status)
})

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // `cleanable` is null only for `NoHandle` objects, so nothing is freed for them.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Delegates entirely to `destroy`, whose atomic flag already makes repeat calls no-ops, so
        // `close` adds only locking on this instance.
        this.destroy()
    }

    /**
     * The block receives a fresh clone of the handle rather than the stored one. The raised count
     * keeps the stored handle from being freed while that clone is made.
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the object is freed or being freed; incrementing from 0 would revive a
            // released handle, so the call is refused.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refusing at `Long.MAX_VALUE` keeps `c + 1` from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // If cloning or the block throws, the `finally` still undoes the increment.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The count reaches zero here only if `destroy` ran while this call was in
                // progress, so the last finishing call does the freeing.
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
                UniffiLib.uniffi_livekit_uniffi_fn_free_outgoingdatastreammanager(handle, status)
            }
        }
    }

    /**
     * Each method passes the handle returned here, not the stored `handle`, to its native entry
     * point.
     */
    public fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            // Any method called on a `NoHandle` object fails here inside `callWithHandle`, whose
            // `finally` restores the count.
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanager(handle, status)
        }
    }

    
    @Throws( DataStreamException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun sendBytes(data: kotlin.ByteArray, options: StreamByteOptions)
        : ByteStreamInfo {
        // `callWithHandle` covers only the synchronous call that returns the future, so the count
        // is released before the future is awaited. The result buffer is lifted into
        // `ByteStreamInfo`, and failures are mapped through `DataStreamException.ErrorHandler`.
        return uniffiRustCallAsync(
            callWithHandle {
                uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_bytes(
                    uniffiHandle,uniffi.livekit_common.FfiConverterByteArray.lower(data),FfiConverterTypeStreamByteOptions.lower(options),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeByteStreamInfo.lift(it) },
            // Error FFI converter
DataStreamException.ErrorHandler,
        )
    }

    
    @Throws( DataStreamException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun sendFile(path: kotlin.String, options: StreamByteOptions)
        : ByteStreamInfo {
        // Same path as `sendBytes`, except that the file path is lowered as a string instead of a
        // byte array.
        return uniffiRustCallAsync(
            callWithHandle {
                uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_file(
                    uniffiHandle,FfiConverterString.lower(path),FfiConverterTypeStreamByteOptions.lower(options),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeByteStreamInfo.lift(it) },
            // Error FFI converter
DataStreamException.ErrorHandler,
        )
    }

    
    @Throws( DataStreamException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun sendText(text: kotlin.String, options: StreamTextOptions)
        : TextStreamInfo {
        // Same path as `sendBytes`, with the text lowered as a string and the result lifted into
        // `TextStreamInfo`.
        return uniffiRustCallAsync(
            callWithHandle {
                uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_text(
                    uniffiHandle,FfiConverterString.lower(text),FfiConverterTypeStreamTextOptions.lower(options),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeTextStreamInfo.lift(it) },
            // Error FFI converter
DataStreamException.ErrorHandler,
        )
    }

    
    @Throws( DataStreamException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun streamBytes(options: StreamByteOptions)
        : ByteStreamWriter {
        // Uses the `u64` future functions because the result arrives as a 64-bit value, which
        // `FfiConverterTypeByteStreamWriter.lift` turns into a writer object.
        return uniffiRustCallAsync(
            callWithHandle {
                uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_bytes(
                    uniffiHandle,FfiConverterTypeStreamByteOptions.lower(options),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_u64(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterTypeByteStreamWriter.lift(it) },
            // Error FFI converter
DataStreamException.ErrorHandler,
        )
    }

    
    @Throws( DataStreamException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    suspend override fun streamText(options: StreamTextOptions)
        : TextStreamWriter {
        // Mirrors `streamBytes`, lifting the 64-bit result into a `TextStreamWriter`.
        return uniffiRustCallAsync(
            callWithHandle {
                uniffiHandle ->
                UniffiLib.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_text(
                    uniffiHandle,FfiConverterTypeStreamTextOptions.lower(options),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_u64(future, continuation) },
            { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterTypeTextStreamWriter.lift(it) },
            // Error FFI converter
DataStreamException.ErrorHandler,
        )
    }

    public companion object
}
