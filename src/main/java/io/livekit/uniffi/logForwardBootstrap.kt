/*
 * Passes a lowered log filter to the native bootstrap call; failures throw InternalException.
 */
package io.livekit.uniffi

 fun `logForwardBootstrap`(`level`: LogForwardFilter)
        = 
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_log_forward_bootstrap(
    
        FfiConverterTypeLogForwardFilter.lower(`level`),_status)
}
