/*
 * Declares a JNA callback that receives the callback data and an F32 result struct passed by
 * value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteF32 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultF32.UniffiByValue,
    ) 
}
