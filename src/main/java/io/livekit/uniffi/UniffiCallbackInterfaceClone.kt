/*
 * Native callback that maps a handle to a new handle for the same object.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceClone : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
    : Long
}
