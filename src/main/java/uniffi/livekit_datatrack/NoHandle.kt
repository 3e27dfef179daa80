/*
 * Declares a singleton object that has no members or state.
 */
package uniffi.livekit_datatrack

object NoHandle
