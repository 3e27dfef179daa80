/*
 * Declares how outgoing data streams are sent. The send methods deliver a whole payload, whether
 * bytes, a file path or text, and return the stream's info. The stream methods return a writer for
 * sending piece by piece. All five methods suspend.
 */
package io.livekit.uniffi


public interface OutgoingDataStreamManagerInterface {
    
    suspend fun `sendBytes`(`data`: kotlin.ByteArray, `options`: StreamByteOptions): ByteStreamInfo
    
    suspend fun `sendFile`(`path`: kotlin.String, `options`: StreamByteOptions): ByteStreamInfo
    
    suspend fun `sendText`(`text`: kotlin.String, `options`: StreamTextOptions): TextStreamInfo
    
    suspend fun `streamBytes`(`options`: StreamByteOptions): ByteStreamWriter
    
    suspend fun `streamText`(`options`: StreamTextOptions): TextStreamWriter
    
    companion object
}
