package io.livekit.uniffi

/**
 * Tells the outgoing manager what it knows of the remote participants.
 */
public interface RemoteParticipantRegistryDelegate {
    
    fun `remoteClientProtocol`(`identity`: kotlin.String): kotlin.Int
    
    fun `remoteCapabilities`(`identity`: kotlin.String): List<ClientCapability>
    
    fun `remoteIdentities`(): List<kotlin.String>
    
    companion object
}
