/*
 * Contract for a stream whose suspending next yields a frame or null.
 */
package io.livekit.uniffi

public interface DataTrackStreamInterface {
    
    suspend fun `next`(): DataTrackFrame?
    
    companion object
}
