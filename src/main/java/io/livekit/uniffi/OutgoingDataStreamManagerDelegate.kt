package io.livekit.uniffi


/**
 * Receives the packets an outgoing manager produces, to send them to the peers.
 */
public interface OutgoingDataStreamManagerDelegate {
    
    suspend fun `onPacketsAvailable`(`packets`: List<kotlin.ByteArray>)
    
    companion object
}
