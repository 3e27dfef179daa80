/*
 * Exposes a packet queue whose nextPackets suspends and may return null, while closeStream returns
 * at once.
 */
package io.livekit.uniffi


public interface OutgoingPacketQueueInterface {
    
    fun `closeStream`()
    
    suspend fun `nextPackets`(): List<kotlin.ByteArray>?
    
    companion object
}
