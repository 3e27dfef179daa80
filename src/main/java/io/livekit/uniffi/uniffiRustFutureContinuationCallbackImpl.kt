package io.livekit.uniffi

// Invoked by Rust when the future can be polled again; resumes the suspended function with the poll result.
internal object uniffiRustFutureContinuationCallbackImpl: UniffiRustFutureContinuationCallback {
    override fun callback(
        data: Long,
        pollResult: Byte,
    ) {
        // Removing the handle means each continuation is resumed once, with pollResult passed on
        // unchanged.
        uniffiContinuationHandleMap.remove(data).resumeWith(Result.success(pollResult))
    }
}
