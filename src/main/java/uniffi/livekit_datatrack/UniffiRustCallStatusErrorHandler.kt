/*
 * Converts a native error buffer into an error value of type E.
 */
package uniffi.livekit_datatrack

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBufferByValue): E;
}
