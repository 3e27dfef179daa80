/*
 * Native callback that completes a foreign future from its callback data and result.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteVoid : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureResultVoid.UniffiByValue,)
}
