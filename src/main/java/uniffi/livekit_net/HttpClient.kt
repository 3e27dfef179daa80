package uniffi.livekit_net

/**
 * The caller's HTTP client, through which the native side makes its requests. Failures should be
 * thrown as TransportException; any other exception reaches the native side only as text.
 */
interface HttpClient {
    suspend fun `request`(`method`: HttpMethod, `url`: kotlin.String, `headers`: List<Header>, `body`: kotlin.ByteArray?): HttpResponse

    companion object
}
