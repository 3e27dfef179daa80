/*
 * Declares a JNA callback that receives the callback data and an I16 result struct passed by
 * value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteI16 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultI16.UniffiByValue,
    ) 
}
