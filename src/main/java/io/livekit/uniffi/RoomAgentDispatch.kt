/*
 * Describes one agent to dispatch into a room, with the restart policy as a plain integer and
 * free-form string attributes.
 */
package io.livekit.uniffi

data class RoomAgentDispatch (
    var `agentName`: kotlin.String
    , 
    var `metadata`: kotlin.String
    , 
    var `restartPolicy`: kotlin.Int
    , 
    var `deployment`: kotlin.String
    , 
    var `attributes`: Map<kotlin.String, kotlin.String>
    
){
    

    

    
    companion object
}
