package uniffi.livekit_net

/**
 * Has the native side GET url through the client given to setHttpClient and returns the response
 * as the client produced it. Throws TransportException when no client is set or the client fails.
 */
@Throws(TransportException::class)
suspend fun `selfTestHttpGet`(`url`: kotlin.String): HttpResponse {
    return uniffiRustCallAsync(
        UniffiLib.uniffi_livekit_net_fn_func_self_test_http_get(FfiConverterString.lower(`url`)),
        { future, callback, continuation -> UniffiLib.ffi_livekit_net_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_net_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_livekit_net_rust_future_free_rust_buffer(future) },
        { FfiConverterTypeHttpResponse.lift(it) },
        TransportException.ErrorHandler,
    )
}
