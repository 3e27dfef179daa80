package io.livekit.uniffi

import uniffi.livekit_datatrack.DataTrackSubscribeException
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackFrameEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSchemaEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError
import uniffi.livekit_datatrack.RustBuffer as RustBufferDecryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferEncryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError
import uniffi.livekit_datatrack.RustBuffer as RustBufferPushFrameErrorReason

object DataTrackSubscribeExceptionExternalErrorHandler : UniffiRustCallStatusErrorHandler<DataTrackSubscribeException> {
    override fun lift(error_buf: RustBuffer.ByValue): DataTrackSubscribeException =
        uniffi.livekit_datatrack.DataTrackSubscribeException.ErrorHandler.lift(
            RustBufferDataTrackSubscribeError.ByValue().apply {
                capacity = error_buf.capacity
                len = error_buf.len
                data = error_buf.data
            }
        )
}
