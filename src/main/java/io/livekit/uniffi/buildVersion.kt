/*
 * Returns the native library's build version string through a status-checked call.
 */
package io.livekit.uniffi

 fun `buildVersion`(): kotlin.String {
            return FfiConverterString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_build_version(
    
        _status)
}
    )
    }
