/*
 * Declares a JNA callback that receives the callback data and a U16 result struct passed by value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteU16 : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultU16.UniffiByValue,
    ) 
}
