/*
 * Defines an exception that carries only a message string, with no cause attached.
 */
package uniffi.livekit_net

class InternalException(message: String) : kotlin.Exception(message)
