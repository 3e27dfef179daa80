/*
 * Native callback that releases the object behind one handle.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
}
