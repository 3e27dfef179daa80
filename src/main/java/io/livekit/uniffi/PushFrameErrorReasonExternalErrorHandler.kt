package io.livekit.uniffi

import uniffi.livekit_datatrack.PushFrameErrorReason

// Copies the error buffer into the datatrack module's RustBuffer before lifting the error.
public object PushFrameErrorReasonExternalErrorHandler : UniffiRustCallStatusErrorHandler<PushFrameErrorReason> {
    override fun lift(error_buf: RustBuffer.ByValue): PushFrameErrorReason {
        // The two modules declare separate RustBuffer types. Only the fields are copied, so both
        // structs point at the same native bytes.
        return PushFrameErrorReason.ErrorHandler.lift(uniffi.livekit_datatrack.RustBuffer.ByValue().apply {
            this.capacity = error_buf.capacity
            this.len = error_buf.len
            this.data = error_buf.data
        })
    }
}
