/*
 * Declares suspending operations to send and receive byte-array frames over a connection and to
 * close it.
 */
package uniffi.livekit_net

interface WsConnection {
    suspend fun `send`(`frame`: ByteArray)
    
    suspend fun `recv`(): ByteArray
    
    suspend fun `closeConnection`()
    
    
    
    companion object
}
