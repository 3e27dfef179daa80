/*
 * Native callback shape taking only an object handle, writing a buffer result and a call status.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBuffer,uniffiCallStatus: UniffiRustCallStatus,)
}
