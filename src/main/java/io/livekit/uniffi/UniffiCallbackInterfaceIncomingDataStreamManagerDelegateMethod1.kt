/*
 * Native callback shape for the onTextStreamOpened slot: object handle, reader handle, identity
 * buffer, output pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`reader`: Long,`identity`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
