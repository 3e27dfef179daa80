/*
 * Lifts the byte from the native has_http_client call into a Boolean.
 */
package uniffi.livekit_net

fun `hasHttpClient`(): kotlin.Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCall() { _status ->
            UniffiLib.uniffi_livekit_net_fn_func_has_http_client(_status)
        }
    )
}
