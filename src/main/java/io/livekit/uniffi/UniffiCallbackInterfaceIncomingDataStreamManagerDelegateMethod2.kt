/*
 * Native callback shape for the onStreamClosed slot: object handle, stream id buffer, identity
 * buffer, output pointer and call status.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`streamId`: RustBuffer.ByValue,`identity`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
