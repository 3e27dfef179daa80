/*
 * Remote data track operations: read its info, publication state and publisher identity, set
 * pipeline options, subscribe to a stream, or suspend until it is unpublished.
 */
package io.livekit.uniffi

interface RemoteDataTrackInterface {
    fun `info`(): DataTrackInfo
    fun `isPublished`(): kotlin.Boolean
    fun `publisherIdentity`(): kotlin.String
    fun `setPipelineOptions`(`options`: RemoteDataTrackPipelineOptions)
    suspend fun `subscribe`(): DataTrackStream
    suspend fun `subscribeWithOptions`(`options`: DataTrackSubscribeOptions): DataTrackStream
    suspend fun `waitForUnpublish`()
    companion object
}
