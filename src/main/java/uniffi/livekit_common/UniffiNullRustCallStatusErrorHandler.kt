/*
 * Maps any error buffer to one fixed InternalException, without reading what the buffer holds.
 */
package uniffi.livekit_common

// Error runtime.
internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The buffer goes to RustBuffer.free first, since its contents are never lifted.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
