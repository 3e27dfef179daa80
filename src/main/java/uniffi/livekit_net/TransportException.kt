/*
 * Defines the closed set of transport errors. Each case overrides message as key=value text: for
 * example, Http with status 404 gives "status=404", while cases without a payload give an empty
 * string. The companion ErrorHandler turns a native error buffer into one of these cases through
 * FfiConverterTypeTransportError.lift.
 */
package uniffi.livekit_net

sealed class TransportException: kotlin.Exception() {
    
    class Timeout() : TransportException() {
        override val message
            get() = ""
    }
    
    class Connection(
        val v1: kotlin.String
        ) : TransportException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class Http(
        val `status`: kotlin.UShort
        ) : TransportException() {
        override val message
            get() = "status=${ `status` }"
    }
    
    class Closed() : TransportException() {
        override val message
            get() = ""
    }
    
    class Other(
        val v1: kotlin.String
        ) : TransportException() {
        override val message
            get() = "v1=${ v1 }"
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<TransportException> {
        override fun lift(error_buf: RustBuffer.ByValue): TransportException = FfiConverterTypeTransportError.lift(error_buf)
    }
}
