/*
 * Declares a JNA callback that receives the callback data and a void result struct passed by
 * value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteVoid : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultVoid.UniffiByValue,
    ) 
}
