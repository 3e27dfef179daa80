/*
 * Models data stream failures as a sealed exception hierarchy, so a when over its subclasses can
 * be exhaustive without an else branch. Exceptions are built from an error buffer by the
 * ErrorHandler companion, which hands the RustBuffer to FfiConverterTypeDataStreamError.lift and
 * returns whichever subclass that yields. Subclasses that carry fields put them into message as
 * name=value text, while those without fields report an empty message.
 */
package io.livekit.uniffi

sealed class DataStreamException: kotlin.Exception() {
    
    
    class AlreadyClosed(
        ) : DataStreamException() {
        /**
         * The override returns an empty String rather than null, so message is present but blank
         * for every field-less subclass.
         */
        override val message
            get() = ""
    }
    
    class AbnormalEnd(
        val `reason`: kotlin.String
        ) : DataStreamException() {
        /**
         * The message is reason prefixed with reason=, so a reason of abc gives reason=abc.
         */
        override val message
            get() = "reason=${ `reason` }"
    }
    
    class Utf8(
        val `reason`: kotlin.String
        ) : DataStreamException() {
        override val message
            get() = "reason=${ `reason` }"
    }
    
    class InvalidHeader(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class MissedChunk(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class LengthExceeded(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class Incomplete(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class SendFailed(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class Io(
        val `reason`: kotlin.String
        ) : DataStreamException() {
        override val message
            get() = "reason=${ `reason` }"
    }
    
    class Internal(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class EncryptionTypeMismatch(
        val `expected`: EncryptionType, 
        val `received`: EncryptionType
        ) : DataStreamException() {
        /**
         * Both values appear through their toString, joined by a comma and a space as expected=…,
         * received=….
         */
        override val message
            get() = "expected=${ `expected` }, received=${ `received` }"
    }
    
    class HeaderTooLarge(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class PayloadTooLarge(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class Decompression(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    
    class InvalidFileName(
        ) : DataStreamException() {
        override val message
            get() = ""
    }
    

    /**
     * This named companion is the error handler for calls that can fail with this type; all
     * decoding of the buffer happens inside the converter's lift.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DataStreamException> {
        override fun lift(error_buf: RustBuffer.ByValue): DataStreamException = FfiConverterTypeDataStreamError.lift(error_buf)
    }
}
