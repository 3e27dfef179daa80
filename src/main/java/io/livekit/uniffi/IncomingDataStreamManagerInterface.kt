/*
 * Contract for aborting all streams or one identity's streams, feeding received packets, and
 * counting open streams as a suspend call.
 */
package io.livekit.uniffi


public interface IncomingDataStreamManagerInterface {
    
    fun `abortAllStreams`()
    
    fun `abortStreamsFrom`(`identity`: kotlin.String)
    
    fun `handlePacketReceived`(`packet`: kotlin.ByteArray, `encryptionType`: EncryptionType)
    
    suspend fun `openStreamCount`(): kotlin.ULong
    
    companion object
}
