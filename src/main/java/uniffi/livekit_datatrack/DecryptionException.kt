/*
 * Defines the error for failed decryption, with one Failed case. Its companion lifts an error
 * buffer into this error through FfiConverterTypeDecryptionError.
 */
package uniffi.livekit_datatrack

sealed class DecryptionException(message: String) : Exception(message) {
        // Decryption failed.
        class Failed(message: String) : DecryptionException(message)
        
    
    
    /**
     * Because the handler is the companion, the class name itself can be passed wherever a
     * UniffiRustCallStatusErrorHandler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DecryptionException> {
            override fun lift(error_buf: RustBuffer.ByValue): DecryptionException = FfiConverterTypeDecryptionError.lift(error_buf)
    }

    
    
}
