/*
 * JNA callback signature receiving a handle and a payload buffer, with its result written to an
 * out buffer and a call status.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceEncryptionProviderMethod0 : com.sun.jna.Callback {
    /**
     * The payload uses livekit_common's RustBuffer type, and the out-return uses this package's.
     */
    fun callback(`uniffiHandle`: Long,`payload`: uniffi.livekit_common.RustBuffer.ByValue,`uniffiOutReturn`: RustBuffer,uniffiCallStatus: UniffiRustCallStatus,)
}
