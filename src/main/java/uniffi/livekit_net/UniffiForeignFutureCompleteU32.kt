/*
 * Declares a JNA callback that receives the callback data and a U32 result struct passed by value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteU32 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultU32.UniffiByValue,
    ) 
}
