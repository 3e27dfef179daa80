/*
 * Native callback shape taking an object handle and identity buffer, writing an int result through
 * an IntByReference and a call status.
 */
package io.livekit.uniffi

import com.sun.jna.Callback
import com.sun.jna.ptr.*

internal interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`identity`: RustBuffer.ByValue,`uniffiOutReturn`: IntByReference,uniffiCallStatus: UniffiRustCallStatus,)
}
