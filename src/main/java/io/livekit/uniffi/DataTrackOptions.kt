/*
 * Options for creating a data track: a required name plus a nullable schema and frame encoding.
 */
package io.livekit.uniffi

import uniffi.livekit_datatrack.DataTrackFrameEncoding

data class DataTrackOptions (
    var `name`: kotlin.String
    , 
    var `schema`: DataTrackSchemaId?
    , 
    var `frameEncoding`: DataTrackFrameEncoding?
    
){
    

    

    
    companion object
}
