/*
 * Encrypted bytes with their IV and key index, as encrypt returns them.
 */
package uniffi.livekit_datatrack


data class EncryptedPayload (
    var `payload`: kotlin.ByteArray
    , 
    var `iv`: kotlin.ByteArray
    , 
    var `keyIndex`: kotlin.UByte
    
){
    

    

    
    companion object
}
