/*
 * Builds a token string in native code from lowered options and API credentials; failures throw
 * InternalException.
 */
package io.livekit.uniffi

 fun `tokenGenerate`(`options`: TokenOptions, `credentials`: ApiCredentials): kotlin.String {
            return FfiConverterString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_token_generate(
    
        FfiConverterTypeTokenOptions.lower(`options`),FfiConverterTypeApiCredentials.lower(`credentials`),_status)
}
    )
    }
