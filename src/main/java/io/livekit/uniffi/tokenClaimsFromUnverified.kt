/*
 * Extracts claims from a token through native code without passing any credentials.
 */
package io.livekit.uniffi

 fun `tokenClaimsFromUnverified`(`token`: kotlin.String): Claims {
            return FfiConverterTypeClaims.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_token_claims_from_unverified(
    
        FfiConverterString.lower(`token`),_status)
}
    )
    }
