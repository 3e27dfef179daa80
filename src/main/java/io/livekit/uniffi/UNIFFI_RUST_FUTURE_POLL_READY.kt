package io.livekit.uniffi

/**
 * Poll result 0 ends uniffiRustCallAsync's poll loop so the future is completed.
 */
internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()
