package uniffi.livekit_net

/**
 * The caller's WebSocket client, through which the native side opens connections. Failures should
 * be thrown as TransportException.
 */
interface WsClient {
    suspend fun `connect`(`url`: kotlin.String, `headers`: List<Header>, `timeoutMs`: kotlin.ULong): WsConnectResult

    companion object
}
