package io.livekit.uniffi

import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackFrameEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSchemaEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError
import uniffi.livekit_datatrack.RustBuffer as RustBufferDecryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferEncryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError
import uniffi.livekit_datatrack.RustBuffer as RustBufferPushFrameErrorReason

sealed class HandleSignalResponseException(message: String): kotlin.Exception(message) {
        
        class Decode(message: String) : HandleSignalResponseException(message)
        
        class EmptyMessage(message: String) : HandleSignalResponseException(message)
        
        class UnsupportedType(message: String) : HandleSignalResponseException(message)
        
        class Internal(message: String) : HandleSignalResponseException(message)
        

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<HandleSignalResponseException> {
        override fun lift(error_buf: RustBuffer.ByValue): HandleSignalResponseException = FfiConverterTypeHandleSignalResponseError.lift(error_buf)
    }
}
