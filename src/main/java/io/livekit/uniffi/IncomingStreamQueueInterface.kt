/*
 * Contract IncomingStreamQueue implements: a close call and two suspending stream lookups.
 */
package io.livekit.uniffi

public interface IncomingStreamQueueInterface {
    
    fun `closeStream`()
    
    suspend fun `nextClosedStream`(): ClosedStream?
    
    suspend fun `nextOpenedStream`(): OpenedStream?
    
    public companion object
}
