/*
 * Holds the optional settings for one token: lifetime, video and SIP grants, identity, name,
 * metadata, attributes, `sha256` and room configuration; every field is nullable and mutable.
 */
package io.livekit.uniffi

data class TokenOptions (
    var `ttl`: java.time.Duration?
    , 
    var `videoGrants`: VideoGrants?
    , 
    var `sipGrants`: SipGrants?
    , 
    var `identity`: kotlin.String?
    , 
    var `name`: kotlin.String?
    , 
    var `metadata`: kotlin.String?
    , 
    var `attributes`: Map<kotlin.String, kotlin.String>?
    , 
    var `sha256`: kotlin.String?
    , 
    var `roomConfiguration`: RoomConfiguration?
    
){
    

    

    
    companion object
}
