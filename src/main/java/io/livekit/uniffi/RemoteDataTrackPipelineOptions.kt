/*
 * Configures a remote data track pipeline with an unsigned cap on partial frames.
 */
package io.livekit.uniffi

data class RemoteDataTrackPipelineOptions (
    var `maxPartialFrames`: kotlin.UInt
    
){
    

    

    
    companion object
}
