/*
 * Mutable record describing a data track; schema and frameEncoding are nullable, and the encoding
 * type comes from the livekit_datatrack package.
 */
package io.livekit.uniffi

import uniffi.livekit_datatrack.DataTrackFrameEncoding

data class DataTrackInfo (
    var `sid`: kotlin.String
    , 
    var `name`: kotlin.String
    , 
    var `usesE2ee`: kotlin.Boolean
    , 
    var `schema`: DataTrackSchemaId?
    , 
    var `frameEncoding`: DataTrackFrameEncoding?
    
){
    

    

    
    companion object
}
