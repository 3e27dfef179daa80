/*
 * Configures a byte stream send. Topic, attributes and destination identities are required, while
 * id, MIME type, name, total length, compression and sender identity are nullable and may be left
 * unset.
 */
package io.livekit.uniffi

data class StreamByteOptions (
    var `topic`: kotlin.String
    , 
    var `attributes`: Map<kotlin.String, kotlin.String>
    , 
    var `destinationIdentities`: List<kotlin.String>
    , 
    var `id`: kotlin.String?
    , 
    var `mimeType`: kotlin.String?
    , 
    var `name`: kotlin.String?
    , 
    var `totalLength`: kotlin.ULong?
    , 
    var `compress`: kotlin.Boolean?
    , 
    var `senderIdentity`: kotlin.String?
    
){
    

    

    
    companion object
}
