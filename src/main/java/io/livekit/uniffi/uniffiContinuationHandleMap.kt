/*
 * Holds suspended coroutine continuations under handles passed to Rust future polling.
 */
package io.livekit.uniffi

import kotlinx.coroutines.CancellableContinuation

internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()
