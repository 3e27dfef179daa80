/*
 * Native callback shape for the onSignalRequest slot: object handle, request buffer, output
 * pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`request`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
