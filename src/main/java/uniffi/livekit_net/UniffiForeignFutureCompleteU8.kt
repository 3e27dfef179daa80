/*
 * Declares a JNA callback that receives the callback data and a U8 result struct passed by value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteU8 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultU8.UniffiByValue,
    ) 
}
