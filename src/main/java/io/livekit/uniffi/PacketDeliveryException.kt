/*
 * Models packet delivery errors as a sealed hierarchy; Failed turns its reason into the message,
 * so reason "timeout" reads reason=timeout.
 */
package io.livekit.uniffi

sealed class PacketDeliveryException: kotlin.Exception() {
    
    class Failed(
        
        val `reason`: kotlin.String
        ) : PacketDeliveryException() {
        override val message
            get() = "reason=${ `reason` }"
    }
    

    


    /**
     * Lifts the error buffer of a failed Rust call into a PacketDeliveryException through the
     * type's FFI converter.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PacketDeliveryException> {
        override fun lift(error_buf: RustBuffer.ByValue): PacketDeliveryException = FfiConverterTypePacketDeliveryError.lift(error_buf)
    }

    
}
