package uniffi.livekit_net

/**
 * Has the native side connect to url through the client given to setWsClient, send payload as one
 * frame, receive one frame and close. Returns normally only when the reply equals payload; throws
 * TransportException when no client is set, the connection fails or the reply differs.
 */
@Throws(TransportException::class)
suspend fun `selfTestWsEcho`(`url`: kotlin.String, `payload`: kotlin.ByteArray) {
    return uniffiRustCallAsync(
        UniffiLib.uniffi_livekit_net_fn_func_self_test_ws_echo(FfiConverterString.lower(`url`), FfiConverterByteArray.lower(`payload`)),
        { future, callback, continuation -> UniffiLib.ffi_livekit_net_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_net_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.ffi_livekit_net_rust_future_free_void(future) },
        { Unit },
        TransportException.ErrorHandler,
    )
}
