/*
 * Declares decryption of an encrypted payload into plain bytes, given the sender's identity.
 */
package uniffi.livekit_datatrack

// Abstraction for decrypting payloads.
interface DecryptionProvider {
    fun `decrypt`(`payload`: EncryptedPayload, `senderIdentity`: kotlin.String
    ): kotlin.ByteArray
    
    companion object
}
