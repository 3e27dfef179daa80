package uniffi.livekit_common

/**
 * Thrown when a call status reports a Rust panic or an unknown code.
 */
class InternalException(message: String) : kotlin.Exception(message)
