package uniffi.livekit_net

import kotlin.coroutines.resume

// Invoked by Rust when the future can be polled again; resumes the suspended call with the poll result.
internal object uniffiRustFutureContinuationCallbackImpl: UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}
