package uniffi.livekit_datatrack


/**
 * Encrypts the payload of each frame a local track pushes.
 */
public interface EncryptionProvider {
    
    fun `encrypt`(`payload`: kotlin.ByteArray): EncryptedPayload
    
    companion object
}
