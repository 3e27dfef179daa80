/*
 * Awaits the next forwarded log entry, or null, by polling a Rust future until it is ready. The
 * completed buffer is then lifted as an optional entry. The future is freed afterward, even on
 * error or cancellation, and any error status throws InternalException.
 */
package io.livekit.uniffi

    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
     suspend fun `logForwardReceive`() : LogForwardEntry? {
        return uniffiRustCallAsync(
        UniffiLib.uniffi_livekit_uniffi_fn_func_log_forward_receive(),
        { future, callback, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_livekit_uniffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalTypeLogForwardEntry.lift(it) },
        // Error FFI converter
        UniffiNullRustCallStatusErrorHandler,
    )
    }
