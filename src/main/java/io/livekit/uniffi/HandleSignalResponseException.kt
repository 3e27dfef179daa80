/*
 * A sealed exception family with four cases, each carrying only a message. The ErrorHandler
 * companion lets Rust-call helpers turn an error buffer into an instance by delegating decoding to
 * FfiConverterTypeHandleSignalResponseError.
 */
package io.livekit.uniffi

sealed class HandleSignalResponseException(message: String): kotlin.Exception(message) {
        
        class Decode(message: String) : HandleSignalResponseException(message)
        
        class EmptyMessage(message: String) : HandleSignalResponseException(message)
        
        class UnsupportedType(message: String) : HandleSignalResponseException(message)
        
        class Internal(message: String) : HandleSignalResponseException(message)
        

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<HandleSignalResponseException> {
        override fun lift(error_buf: RustBuffer.ByValue): HandleSignalResponseException = FfiConverterTypeHandleSignalResponseError.lift(error_buf)
    }
}
