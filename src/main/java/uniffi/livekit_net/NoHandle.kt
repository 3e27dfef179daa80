/*
 * Declares a singleton marker object with no state and no members.
 */
package uniffi.livekit_net

object NoHandle
