/*
 * Writes text to a stream, reports its metadata and open state, and closes it with or without a
 * reason.
 */
package io.livekit.uniffi

public interface TextStreamWriterInterface {
    
    suspend fun `closeStream`()
    
    suspend fun `closeWithReason`(`reason`: kotlin.String)
    
    fun `info`(): TextStreamInfo
    
    suspend fun `isOpen`(): kotlin.Boolean
    
    suspend fun `write`(`text`: kotlin.String)
    
    companion object
}
