/*
 * Declares a JNA callback that receives the callback data and a RustBuffer result struct passed by
 * value.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureCompleteRustBuffer : com.sun.jna.Callback {
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureResultRustBuffer.UniffiByValue,
    ) 
}
