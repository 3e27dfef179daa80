package io.livekit.uniffi

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicBoolean

open class IncomingDataStreamManager: Disposable, AutoCloseable, IncomingDataStreamManagerInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     *
     * This constructor can be used to instantiate a fake object. Only used for tests. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }
    constructor(`delegate`: IncomingDataStreamManagerDelegate, `maxPayloadByteLength`: kotlin.ULong?) :
        this(UniffiWithHandle, 
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_constructor_incomingdatastreammanager_new(
    
        FfiConverterTypeIncomingDataStreamManagerDelegate.lower(`delegate`),FfiConverterOptionalULong.lower(`maxPayloadByteLength`),_status)
}
    )

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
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
                return;
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_livekit_uniffi_fn_free_incomingdatastreammanager(handle, status)
            }
        }
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_livekit_uniffi_fn_clone_incomingdatastreammanager(handle, status)
        }
    }

    override fun `abortAllStreams`()
        = 
    callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_all_streams(
        it,
        _status)
}
    }
    
    

    override fun `abortStreamsFrom`(`identity`: kotlin.String)
        = 
    callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_streams_from(
        it,
        FfiConverterString.lower(`identity`),_status)
}
    }
    
    

    override fun `handlePacketReceived`(`packet`: kotlin.ByteArray, `encryptionType`: EncryptionType)
        = 
    callWithHandle {
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_handle_packet_received(
        it,
        uniffi.livekit_common.FfiConverterByteArray.lower(`packet`),FfiConverterTypeEncryptionType.lower(`encryptionType`),_status)
}
    }
    
    

    
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
    override suspend fun `openStreamCount`() : kotlin.ULong {
        return uniffiRustCallAsync(
        callWithHandle { uniffiHandle ->
            UniffiLib.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_open_stream_count(
                uniffiHandle,
                
            )
        },
        { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_u64(future, continuation) },
        { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_u64(future) },
        // lift function
        { FfiConverterULong.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }

    

    


    
    
    /**
     * @suppress
     */
    companion object
    
}
