/*
 * Mutable record of a byte stream's metadata; totalLength is its only nullable field, and the
 * encryption kind is an EncryptionType.
 */
package io.livekit.uniffi

data class ByteStreamInfo (
    var `id`: kotlin.String
    , 
    var `topic`: kotlin.String
    , 
    var `timestampMs`: kotlin.Long
    , 
    var `totalLength`: kotlin.ULong?
    , 
    var `attributes`: Map<kotlin.String, kotlin.String>
    , 
    var `mimeType`: kotlin.String
    , 
    var `name`: kotlin.String
    , 
    var `encryptionType`: EncryptionType
    
){
    

    

    
    companion object
}
