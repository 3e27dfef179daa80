package uniffi.livekit_net

/**
 * Lifts an error type from the buffer of a call that reported status 1.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
