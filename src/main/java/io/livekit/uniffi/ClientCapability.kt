/*
 * Declares three client capability constants in fixed declaration order, with an empty companion
 * for extensions.
 */
package io.livekit.uniffi

enum class ClientCapability {
    UNUSED,PACKET_TRAILER,COMPRESSION_DEFLATE_RAW; 
    companion object
}
