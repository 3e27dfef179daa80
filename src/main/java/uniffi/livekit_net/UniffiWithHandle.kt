package uniffi.livekit_net

/**
 * Marks the constructor that wraps a raw native handle.
 */
object UniffiWithHandle
