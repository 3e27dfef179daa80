/*
 * Holds one forwarded log record; file and line are nullable, so a record can arrive without a
 * source location.
 */
package io.livekit.uniffi

data class LogForwardEntry (
    var `level`: LogForwardLevel
    , 
    var `target`: kotlin.String
    , 
    var `file`: kotlin.String?
    , 
    var `line`: kotlin.UInt?
    , 
    var `message`: kotlin.String
    
){
    

    

    
    companion object
}
