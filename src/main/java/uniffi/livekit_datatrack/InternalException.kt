/*
 * Exception that carries only a message, raised when a Rust call panics.
 */
package uniffi.livekit_datatrack

class InternalException(message: String) : kotlin.Exception(message)
