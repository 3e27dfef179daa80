/*
 * Contract for reading a byte stream: synchronous metadata plus suspending chunk and whole-content
 * reads.
 */
package io.livekit.uniffi


public interface ByteStreamReaderInterface {
    
    fun `info`(): ByteStreamInfo
    
    suspend fun `next`(): kotlin.ByteArray?
    
    suspend fun `readAll`(): kotlin.ByteArray
    
    companion object
}
