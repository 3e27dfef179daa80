/*
 * Error type for encrypt; its companion turns the error buffer of a failed call status into an
 * EncryptionException through FfiConverterTypeEncryptionError.
 */
package uniffi.livekit_datatrack


sealed class EncryptionException(message: String): kotlin.Exception(message) {
        
        class Failed(message: String) : EncryptionException(message)
        

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<EncryptionException> {
        override fun lift(error_buf: RustBuffer.ByValue): EncryptionException = FfiConverterTypeEncryptionError.lift(error_buf)
    }
}
