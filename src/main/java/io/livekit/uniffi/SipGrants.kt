/*
 * Holds two SIP permission flags, admin and call.
 */
package io.livekit.uniffi

data class SipGrants (
    var `admin`: kotlin.Boolean
    , 
    var `call`: kotlin.Boolean
    
){
    

    

    
    companion object
}
