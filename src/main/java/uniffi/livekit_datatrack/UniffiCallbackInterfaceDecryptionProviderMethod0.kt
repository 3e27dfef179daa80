/*
 * JNA callback signature receiving a handle, payload and sender identity buffers, with its result
 * written to an out buffer and a call status.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceDecryptionProviderMethod0 : com.sun.jna.Callback {
    /**
     * The out-return buffer uses livekit_common's RustBuffer type, unlike the two input buffers.
     */
    fun callback(`uniffiHandle`: Long,`payload`: RustBuffer.ByValue,`senderIdentity`: RustBuffer.ByValue,`uniffiOutReturn`: uniffi.livekit_common.RustBuffer,uniffiCallStatus: UniffiRustCallStatus,)
}
