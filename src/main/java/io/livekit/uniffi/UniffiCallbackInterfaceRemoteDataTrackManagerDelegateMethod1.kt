/*
 * Native callback shape taking an object handle and a track handle, returning through an output
 * pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`track`: Long,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
