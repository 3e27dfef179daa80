package io.livekit.uniffi

/**
 * Told of the streams an incoming manager opens and closes.
 */
public interface IncomingDataStreamManagerDelegate {
    
    fun `onByteStreamOpened`(`reader`: ByteStreamReader, `identity`: kotlin.String)
    
    fun `onTextStreamOpened`(`reader`: TextStreamReader, `identity`: kotlin.String)
    
    fun `onStreamClosed`(`streamId`: kotlin.String, `identity`: kotlin.String)
    
    companion object
}
