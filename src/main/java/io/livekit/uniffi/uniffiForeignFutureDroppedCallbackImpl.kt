package io.livekit.uniffi

import kotlinx.coroutines.Job

// Invoked by Rust when a foreign future is dropped; cancels the job if it is still running.
internal object uniffiForeignFutureDroppedCallbackImpl: UniffiForeignFutureDroppedCallback {
    override fun callback(handle: Long) {
        // The handle leaves the map here, and only a still-running job is cancelled.
        val job: Job = uniffiForeignFutureHandleMap.remove(handle)
        if (!job.isCompleted) {
            job.cancel()
        }
    }
}
