/*
 * Declares the remote data track manager's inputs: packets and SFU messages arrive as raw bytes,
 * participant updates also take the local identity, and subscription updates can be resent.
 */
package io.livekit.uniffi


public interface RemoteDataTrackManagerInterface {
    
    fun `handlePacketReceived`(`packet`: kotlin.ByteArray)
    
    fun `handleSfuJoinResponse`(`res`: kotlin.ByteArray)
    
    fun `handleSfuParticipantUpdate`(`res`: kotlin.ByteArray, `localParticipantIdentity`: kotlin.String)
    
    fun `handleSubscriberHandles`(`res`: kotlin.ByteArray)
    
    fun `resendSubscriptionUpdates`()
    
    companion object
}
