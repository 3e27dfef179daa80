/*
 * Lifts publish errors returned by this package's Rust calls into the datatrack bindings'
 * PublishException type.
 */
package io.livekit.uniffi

import uniffi.livekit_datatrack.PublishException
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError

object PublishExceptionExternalErrorHandler : UniffiRustCallStatusErrorHandler<PublishException> {
    override fun lift(error_buf: RustBuffer.ByValue): PublishException =
        uniffi.livekit_datatrack.PublishException.ErrorHandler.lift(
            RustBufferPublishError.ByValue().apply {
                // The two RustBuffer classes are distinct JNA types, so each field is copied by
                // hand; the data pointer is shared, not duplicated.
                capacity = error_buf.capacity
                len = error_buf.len
                data = error_buf.data
            }
        )
}
