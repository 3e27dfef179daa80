/*
 * Native callback taking one handle; it fills the dropped-callback struct's free field.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureDroppedCallback : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
}
