package io.livekit.uniffi

import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackFrameEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSchemaEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError
import uniffi.livekit_datatrack.RustBuffer as RustBufferDecryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferEncryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError
import uniffi.livekit_datatrack.RustBuffer as RustBufferPushFrameErrorReason

sealed class PacketDeliveryException: kotlin.Exception() {
    
    class Failed(
        
        val `reason`: kotlin.String
        ) : PacketDeliveryException() {
        override val message
            get() = "reason=${ `reason` }"
    }
    

    


    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PacketDeliveryException> {
        override fun lift(error_buf: RustBuffer.ByValue): PacketDeliveryException = FfiConverterTypePacketDeliveryError.lift(error_buf)
    }

    
}
