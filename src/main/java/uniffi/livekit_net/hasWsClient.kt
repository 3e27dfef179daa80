/*
 * Same as hasHttpClient, but for has_ws_client.
 */
package uniffi.livekit_net

fun `hasWsClient`(): kotlin.Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_livekit_net_fn_func_has_ws_client(_status)
        }
    )
}
