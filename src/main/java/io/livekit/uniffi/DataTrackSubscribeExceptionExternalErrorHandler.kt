/*
 * Bridges two buffer types by copying this package's error buffer fields (capacity, len and data)
 * into a livekit_datatrack RustBuffer.ByValue. That package's own DataTrackSubscribeException
 * handler then lifts the copied buffer into the exception.
 */
package io.livekit.uniffi

import uniffi.livekit_datatrack.DataTrackSubscribeException
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError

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
