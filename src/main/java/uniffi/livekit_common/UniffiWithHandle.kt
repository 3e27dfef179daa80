/*
 * Declares an empty singleton object that has no state or members.
 */
package uniffi.livekit_common

object UniffiWithHandle
