/*
 * Names a schema and pairs it with an encoding from livekit_datatrack.
 */
package io.livekit.uniffi

import uniffi.livekit_datatrack.DataTrackSchemaEncoding

data class DataTrackSchemaId (
    var `name`: kotlin.String
    , 
    var `encoding`: DataTrackSchemaEncoding
    
){
    

    

    
    companion object
}
