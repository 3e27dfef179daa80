/*
 * The poll functions call this back with their callbackData and a poll result byte.
 */
package uniffi.livekit_net

internal interface UniffiRustFutureContinuationCallback : com.sun.jna.Callback {
    fun callback(`data`: Long,`pollResult`: Byte,)
}
