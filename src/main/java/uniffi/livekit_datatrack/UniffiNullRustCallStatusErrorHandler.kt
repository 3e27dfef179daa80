/*
 * Frees the error buffer without reading it and always returns a generic InternalException.
 */
package uniffi.livekit_datatrack

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBufferByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
