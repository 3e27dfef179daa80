package io.livekit.uniffi

/**
 * Subscription options holding a single unsigned buffer size.
 */
data class DataTrackSubscribeOptions (
    var `bufferSize`: kotlin.UInt
    
){
    

    

    
    companion object
}
