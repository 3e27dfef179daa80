package uniffi.livekit_datatrack

// Error returned by [`DataTrack<Remote>::subscribe`].
sealed class DataTrackSubscribeException(message: String) : Exception(message) {
        // Associated publication is unpublished.
        class Unpublished(message: String) : DataTrackSubscribeException(message)
        
        // Request to subscribe timed out.
        class Timeout(message: String) : DataTrackSubscribeException(message)
        
        // SFU connection error encountered while subscribing.
        class Disconnected(message: String) : DataTrackSubscribeException(message)
        
        // Internal or unknown error.
        class Internal(message: String) : DataTrackSubscribeException(message)
        
    
    
    /**
     * Because the named companion is the handler, the class name itself can be passed wherever a
     * UniffiRustCallStatusErrorHandler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DataTrackSubscribeException> {
            /**
             * FfiConverterTypeDataTrackSubscribeError decodes the buffer and picks the subclass.
             */
            override fun lift(error_buf: RustBuffer.ByValue): DataTrackSubscribeException = FfiConverterTypeDataTrackSubscribeError.lift(error_buf)
    }

    
    
}
