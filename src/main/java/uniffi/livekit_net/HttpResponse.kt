/*
 * Holds one HTTP reply as mutable fields: a numeric status, a header list and the raw body bytes.
 */
package uniffi.livekit_net

data class HttpResponse (
    var `status`: kotlin.UShort
    , 
    var `headers`: List<Header>
    , 
    var `body`: ByteArray
    
) {
    companion object
}
