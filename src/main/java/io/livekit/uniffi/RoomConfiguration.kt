/*
 * Bundles room settings: unsigned timeouts, a participant cap and playout delays, a stream-sync
 * flag, and the agents to dispatch, each a RoomAgentDispatch.
 */
package io.livekit.uniffi

data class RoomConfiguration (
    var `name`: kotlin.String
    , 
    var `emptyTimeout`: kotlin.UInt
    , 
    var `departureTimeout`: kotlin.UInt
    , 
    var `maxParticipants`: kotlin.UInt
    , 
    var `metadata`: kotlin.String
    , 
    var `minPlayoutDelay`: kotlin.UInt
    , 
    var `maxPlayoutDelay`: kotlin.UInt
    , 
    var `syncStreams`: kotlin.Boolean
    , 
    var `agents`: List<RoomAgentDispatch>
    
){
    

    

    
    companion object
}
