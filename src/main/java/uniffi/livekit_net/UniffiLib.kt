/*
 * Binds the livekit_net native library to the external functions below through JNA direct mapping
 * and registers the three callback vtables the first time the object is used. Each handle type has
 * clone and free functions that report through a UniffiRustCallStatus. Method functions return a
 * future handle, and the rust_future poll, complete and free functions drive such a future for
 * buffer and void results.
 */
package uniffi.livekit_net

import com.sun.jna.Native

internal object UniffiLib {
    /**
     * Created on first access and shared by the handle wrappers, which register one free action
     * per native handle.
     */
    internal val CLEANER: UniffiCleaner by lazy {
        UniffiCleaner.create()
    }

    init {
        // Registration must precede the vtable calls below, which are native functions.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "livekit_net"))
        // Any first access to UniffiLib, such as reading CLEANER in a wrapper constructor, runs
        // this init and so hands all three vtables to the native side.
        uniffiCallbackInterfaceHttpClient.register(this)
        uniffiCallbackInterfaceWsClient.register(this)
        uniffiCallbackInterfaceWsConnection.register(this)
    }
    /**
     * Clone returns a new native handle for the same object; WsClientImpl and WsConnectionImpl
     * pass such a clone into each method call and free the original from their clean action.
     */
    external fun uniffi_livekit_net_fn_clone_httpclient(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun uniffi_livekit_net_fn_free_httpclient(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun uniffi_livekit_net_fn_init_callback_vtable_httpclient(`vtable`: UniffiVTableCallbackInterfaceHttpClient,
    ): Unit
    /**
     * Method functions take no status argument; their Long result is a future handle that
     * uniffiRustCallAsync drives with the matching poll, complete and free functions.
     */
    external fun uniffi_livekit_net_fn_method_httpclient_request(`ptr`: Long,`method`: RustBuffer.ByValue,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`body`: RustBuffer.ByValue,
    ): Long
    external fun uniffi_livekit_net_fn_clone_wsclient(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun uniffi_livekit_net_fn_free_wsclient(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun uniffi_livekit_net_fn_init_callback_vtable_wsclient(`vtable`: UniffiVTableCallbackInterfaceWsClient,
    ): Unit
    external fun uniffi_livekit_net_fn_method_wsclient_connect(`ptr`: Long,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`timeoutMs`: Long,
    ): Long
    external fun uniffi_livekit_net_fn_clone_wsconnection(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Long
    external fun uniffi_livekit_net_fn_free_wsconnection(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun uniffi_livekit_net_fn_init_callback_vtable_wsconnection(`vtable`: UniffiVTableCallbackInterfaceWsConnection,
    ): Unit
    external fun uniffi_livekit_net_fn_method_wsconnection_send(`ptr`: Long,`frame`: RustBuffer.ByValue,
    ): Long
    external fun uniffi_livekit_net_fn_method_wsconnection_recv(`ptr`: Long,
    ): Long
    external fun uniffi_livekit_net_fn_method_wsconnection_close(`ptr`: Long,
    ): Long
    /**
     * Returns a byte that hasHttpClient lifts into a Boolean once uniffiRustCall has checked the
     * status.
     */
    external fun uniffi_livekit_net_fn_func_has_http_client(uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    external fun uniffi_livekit_net_fn_func_has_ws_client(uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    external fun uniffi_livekit_net_fn_func_self_test_http_get(`url`: RustBuffer.ByValue,
    ): Long
    external fun uniffi_livekit_net_fn_func_self_test_ws_echo(`url`: RustBuffer.ByValue,`payload`: RustBuffer.ByValue,
    ): Long
    /**
     * client is the handle produced by lowering a Kotlin HttpClient.
     */
    external fun uniffi_livekit_net_fn_func_set_http_client(`client`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun uniffi_livekit_net_fn_func_set_ws_client(`client`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    external fun ffi_livekit_net_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    external fun ffi_livekit_net_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Poll takes a continuation callback and its data, complete yields the result or fills the
     * status, and free releases the future; the rust_buffer trio serves value-returning calls, the
     * void trio the rest.
     */
    external fun ffi_livekit_net_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    external fun ffi_livekit_net_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    external fun ffi_livekit_net_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    external fun ffi_livekit_net_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    external fun ffi_livekit_net_rust_future_free_void(`handle`: Long,
    ): Unit
    external fun ffi_livekit_net_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
}
