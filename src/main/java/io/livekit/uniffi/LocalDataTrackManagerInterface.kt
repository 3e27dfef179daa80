/*
 * Declares the local data track manager's contract: SFU responses arrive as raw byte arrays, while
 * publishing a track and gathering sync-state publish responses suspend.
 */
package io.livekit.uniffi

public interface LocalDataTrackManagerInterface {
    
    fun `handleSfuPublishResponse`(`res`: kotlin.ByteArray)
    
    fun `handleSfuRequestResponse`(`res`: kotlin.ByteArray)
    
    suspend fun `publishResponsesForSyncState`(): List<kotlin.ByteArray>
    
    suspend fun `publishTrack`(`options`: DataTrackOptions): LocalDataTrack
    
    fun `republishTracks`()
    
    companion object
}
