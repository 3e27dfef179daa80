/*
 * Declares how an error buffer becomes a typed error of type E.
 */
package uniffi.livekit_common

interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E;
}
