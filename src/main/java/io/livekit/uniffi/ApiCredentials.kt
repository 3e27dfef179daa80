/*
 * Holds an API key and secret as two mutable strings.
 */
package io.livekit.uniffi

data class ApiCredentials (
    var `key`: kotlin.String
    , 
    var `secret`: kotlin.String
    
){
    

    

    
    companion object
}
