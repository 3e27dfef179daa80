/*
 * JNA callback signature that takes one Long handle and returns a Long.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceClone : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
    : Long
}
