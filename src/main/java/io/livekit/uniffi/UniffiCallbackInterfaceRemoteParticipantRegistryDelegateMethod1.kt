/*
 * Native callback shape taking an object handle and identity buffer, writing a buffer result and a
 * call status.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`identity`: RustBuffer.ByValue,`uniffiOutReturn`: RustBuffer,uniffiCallStatus: UniffiRustCallStatus,)
}
