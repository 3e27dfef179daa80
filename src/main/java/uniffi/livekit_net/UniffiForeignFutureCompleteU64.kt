/*
 * Declares a JNA callback that receives the callback data and a U64 result struct passed by value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteU64 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultU64.UniffiByValue,
    ) 
}
