package io.livekit.uniffi


/**
 * Hands the local manager's signal requests and packets to the connection.
 */
public interface LocalDataTrackManagerDelegate {
    
    fun `onSignalRequest`(`request`: kotlin.ByteArray)
    
    fun `onPacketsAvailable`(`packets`: List<kotlin.ByteArray>)
    
    companion object
}
