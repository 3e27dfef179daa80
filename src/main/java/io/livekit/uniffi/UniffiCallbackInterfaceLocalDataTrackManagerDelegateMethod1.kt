/*
 * Native callback shape for the onPacketsAvailable slot: object handle, packets buffer, output
 * pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`packets`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
