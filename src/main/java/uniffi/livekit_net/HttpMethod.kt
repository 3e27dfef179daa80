package uniffi.livekit_net

/**
 * Wire value is ordinal + 1, so the order of the constants must match the native enum.
 */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    HEAD;

    companion object
}
