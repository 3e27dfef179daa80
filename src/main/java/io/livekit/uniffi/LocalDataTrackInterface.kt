/*
 * Contract for a local data track: reading its info and published state, pushing frames,
 * unpublishing, and awaiting unpublish.
 */
package io.livekit.uniffi

public interface LocalDataTrackInterface {
    
    fun `info`(): DataTrackInfo
    
    fun `isPublished`(): kotlin.Boolean
    
    fun `tryPush`(`frame`: DataTrackFrame)
    
    fun `unpublish`()
    
    suspend fun `waitForUnpublish`()
    
    companion object
}
