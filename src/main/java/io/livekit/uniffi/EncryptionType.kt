/*
 * Encryption kind with three values; ByteStreamInfo carries one.
 */
package io.livekit.uniffi

enum class EncryptionType {
    
    NONE,
    GCM,
    CUSTOM;

    


    companion object
}
