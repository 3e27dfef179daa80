/*
 * Gives a text stream's metadata and reads its text piece by piece or whole.
 */
package io.livekit.uniffi

public interface TextStreamReaderInterface {
    
    fun `info`(): TextStreamInfo
    
    suspend fun `next`(): kotlin.String?
    
    suspend fun `readAll`(): kotlin.String
    
    companion object
}
