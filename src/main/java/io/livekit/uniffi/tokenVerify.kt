/*
 * Passes a token and API credentials to native code and lifts the returned claims; failures throw
 * InternalException.
 */
package io.livekit.uniffi

 fun `tokenVerify`(`token`: kotlin.String, `credentials`: ApiCredentials): Claims {
            return FfiConverterTypeClaims.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_token_verify(
    
        FfiConverterString.lower(`token`),FfiConverterTypeApiCredentials.lower(`credentials`),_status)
}
    )
    }
