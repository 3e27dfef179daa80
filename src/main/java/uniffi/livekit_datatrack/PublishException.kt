/*
 * Sealed hierarchy of publish failures with one subclass per error kind. Each subclass carries
 * only a message string.
 */
package uniffi.livekit_datatrack

sealed class PublishException(message: String) : Exception(message) {
    class NotAllowed(message: String) : PublishException(message)

    class DuplicateName(message: String) : PublishException(message)

    class InvalidName(message: String) : PublishException(message)

    class Timeout(message: String) : PublishException(message)

    class LimitReached(message: String) : PublishException(message)

    class Disconnected(message: String) : PublishException(message)

    class InvalidSchema(message: String) : PublishException(message)

    class Internal(message: String) : PublishException(message)

    /**
     * Serves as the error handler for Rust calls that return publish errors. It turns the error
     * buffer into the matching subclass through FfiConverterTypePublishError, where the tag
     * selects the kind and the string that follows becomes the message.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PublishException> {
        override fun lift(error_buf: RustBuffer.ByValue): PublishException = FfiConverterTypePublishError.lift(error_buf)
    }
}
