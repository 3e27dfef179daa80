/*
 * Defines the exceptions raised when pushing a frame fails, with one subclass per reason, each
 * carrying a message. The companion acts as the error handler that rebuilds such an exception from
 * a native error buffer.
 */
package uniffi.livekit_datatrack


sealed class PushFrameErrorReason(message: String): kotlin.Exception(message) {
        
        class TrackUnpublished(message: String) : PushFrameErrorReason(message)
        
        class QueueFull(message: String) : PushFrameErrorReason(message)
        

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PushFrameErrorReason> {
        /**
         * Decoding the serialized error is left entirely to the type's converter.
         */
        override fun lift(error_buf: RustBuffer.ByValue): PushFrameErrorReason = FfiConverterTypePushFrameErrorReason.lift(error_buf)
    }
}
