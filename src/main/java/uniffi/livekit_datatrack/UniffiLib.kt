/*
 * Binds Kotlin to the livekit_datatrack native library through JNA direct mapping, where each
 * external function stands for a native symbol of the same name. Kotlin runs the object's
 * initializer on first use, and the initializer does three things in order: it registers the
 * natives, registers both callback interfaces and initializes livekit_common. Because of this, any
 * call here has its bindings in place before a native symbol is reached. Many functions take a
 * UniffiRustCallStatus out-parameter that the native side fills in. Asynchronous results use
 * per-type future handles, each with poll, cancel, free and complete functions.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Native

internal object UniffiLib {
    /**
     * Lazy, so the cleaner is built on first read rather than during the initializer, and later
     * reads return that same instance.
     */
    internal val CLEANER: UniffiCleaner by lazy{
        UniffiCleaner.create()
    }
    init {
        // Must come before any external call: until JNA registers them, the external declarations
        // have no implementation and calling one fails with an UnsatisfiedLinkError.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "livekit_datatrack"))
        // Placed after Native.register, so anything these registrations invoke on this object
        // already has its native bindings.
        uniffiCallbackInterfaceDecryptionProvider.register(this)
        uniffiCallbackInterfaceEncryptionProvider.register(this)
        // livekit_common is initialized as well because its buffer type appears in the encrypt and
        // decrypt signatures below.
        uniffi.livekit_common.uniffiEnsureInitialized()
    }
    /**
     * Clone and free work on plain Long handles rather than JNA pointers, and they report errors
     * through uniffi_out_err.
     */
    external fun uniffi_livekit_datatrack_fn_clone_decryptionprovider(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun uniffi_livekit_datatrack_fn_free_decryptionprovider(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Takes no status parameter and returns Unit, so this call has no way to report a failure back
     * to Kotlin.
     */
    external fun uniffi_livekit_datatrack_fn_init_callback_vtable_decryptionprovider(`vtable`: UniffiVTableCallbackInterfaceDecryptionProvider,
    ): Unit
    /**
     * Invokes decrypt on the provider named by ptr, passing payload and senderIdentity as buffer
     * structs by value; the result buffer is typed from livekit_common.
     */
    external fun uniffi_livekit_datatrack_fn_method_decryptionprovider_decrypt(`ptr`: Long,
    `payload`: RustBufferByValue,
    `senderIdentity`: RustBufferByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): uniffi.livekit_common.RustBuffer.ByValue
    external fun uniffi_livekit_datatrack_fn_clone_encryptionprovider(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun uniffi_livekit_datatrack_fn_free_encryptionprovider(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun uniffi_livekit_datatrack_fn_init_callback_vtable_encryptionprovider(`vtable`: UniffiVTableCallbackInterfaceEncryptionProvider,
    ): Unit
    /**
     * Has a single payload argument. Here the argument uses the livekit_common buffer type and the
     * result uses this package's RustBufferByValue.
     */
    external fun uniffi_livekit_datatrack_fn_method_encryptionprovider_encrypt(`ptr`: Long,
    `payload`: uniffi.livekit_common.RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * The struct comes back by value, while the memory it describes stays with the native side
     * until rustbuffer_free is called.
     */
    external fun ffi_livekit_datatrack_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBufferByValue
    external fun ffi_livekit_datatrack_rustbuffer_from_bytes(`bytes`: ForeignBytesByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * The buffer is passed by value, so the Kotlin copy still holds the old pointer afterwards and
     * must not be used again.
     */
    external fun ffi_livekit_datatrack_rustbuffer_free(`buf`: RustBufferByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The argument is passed by value and cannot be updated in place, so callers continue with the
     * returned buffer, not the one they passed in.
     */
    external fun ffi_livekit_datatrack_rustbuffer_reserve(`buf`: RustBufferByValue,
    `additional`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * Every future result type has the same four functions keyed by the future's Long handle. Poll
     * hands the native side callback and callbackData, cancel and free take only the handle, and
     * complete returns the result while reporting errors through uniffi_out_err.
     */
    external fun ffi_livekit_datatrack_rust_future_poll_u8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned results arrive in the signed Kotlin type of the same width: u8 as Byte, u16 as Short.
     */
    external fun ffi_livekit_datatrack_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    external fun ffi_livekit_datatrack_rust_future_poll_i8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_i8(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    external fun ffi_livekit_datatrack_rust_future_poll_u16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_u16(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    external fun ffi_livekit_datatrack_rust_future_poll_i16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_i16(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    external fun ffi_livekit_datatrack_rust_future_poll_u32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * u32 and u64 results likewise arrive as Int and Long, so large values read as negative; for
     * example, u32 4294967295 comes back as -1.
     */
    external fun ffi_livekit_datatrack_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    external fun ffi_livekit_datatrack_rust_future_poll_i32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_i32(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    external fun ffi_livekit_datatrack_rust_future_poll_u64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_u64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun ffi_livekit_datatrack_rust_future_poll_i64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_i64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun ffi_livekit_datatrack_rust_future_poll_f32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_f32(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Float
    external fun ffi_livekit_datatrack_rust_future_poll_f64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_f64(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Double
    external fun ffi_livekit_datatrack_rust_future_poll_rust_buffer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBufferByValue
    external fun ffi_livekit_datatrack_rust_future_poll_void(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_cancel_void(`handle`: Long,
    ): Unit
    external fun ffi_livekit_datatrack_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * Because this returns Unit, the status written to uniffi_out_err is the only outcome the call
     * reports.
     */
    external fun ffi_livekit_datatrack_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
}
