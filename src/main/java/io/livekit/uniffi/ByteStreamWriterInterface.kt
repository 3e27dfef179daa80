/*
 * Contract for writing a byte stream: suspending writes, an open check and two close calls, one
 * taking a reason, plus synchronous metadata.
 */
package io.livekit.uniffi


public interface ByteStreamWriterInterface {
    
    suspend fun `closeStream`()
    
    suspend fun `closeWithReason`(`reason`: kotlin.String)
    
    fun `info`(): ByteStreamInfo
    
    suspend fun `isOpen`(): kotlin.Boolean
    
    suspend fun `write`(`data`: kotlin.ByteArray)
    
    companion object
}
