package uniffi.livekit_net

/**
 * Hands the native side the client it makes its HTTP requests through; replaces any earlier one.
 */
fun `setHttpClient`(`client`: HttpClient) =
    uniffiRustCall() { _status ->
        UniffiLib.uniffi_livekit_net_fn_func_set_http_client(FfiConverterTypeHttpClient.lower(`client`), _status)
    }
