package uniffi.livekit_net

/**
 * Hands the native side the client it opens its WebSocket connections through; replaces any
 * earlier one.
 */
fun `setWsClient`(`client`: WsClient) =
    uniffiRustCall() { _status ->
        UniffiLib.uniffi_livekit_net_fn_func_set_ws_client(FfiConverterTypeWsClient.lower(`client`), _status)
    }
