/*
 * Declares a JNA callback that receives the callback data and an I32 result struct passed by
 * value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteI32 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultI32.UniffiByValue,
    ) 
}
