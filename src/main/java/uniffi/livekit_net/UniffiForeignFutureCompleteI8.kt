/*
 * Declares a JNA callback that receives the callback data and an I8 result struct passed by value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteI8 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultI8.UniffiByValue,
    ) 
}
