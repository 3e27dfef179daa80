/*
 * Native callback shape taking an object handle and a sid buffer, returning through an output
 * pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`sid`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
