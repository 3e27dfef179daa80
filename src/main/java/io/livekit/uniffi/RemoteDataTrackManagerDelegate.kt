/*
 * Callbacks given to the RemoteDataTrackManager constructor for signal request bytes, published
 * tracks and unpublished track sids.
 */
package io.livekit.uniffi

interface RemoteDataTrackManagerDelegate {
    fun `onSignalRequest`(`request`: kotlin.ByteArray)
    fun `onTrackPublished`(`track`: RemoteDataTrack)
    fun `onTrackUnpublished`(`sid`: kotlin.String)
    companion object
}
