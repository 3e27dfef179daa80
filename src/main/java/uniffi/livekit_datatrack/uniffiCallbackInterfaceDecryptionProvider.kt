/*
 * Lets Rust call a Kotlin decryption provider that it knows only by a Long handle. Each callback
 * looks the object up in FfiConverterTypeDecryptionProvider.handleMap. decrypt converts the
 * incoming buffers to Kotlin values, calls the object, and passes the result or a converted error
 * back. register hands the table of callbacks to the native library.
 */
package uniffi.livekit_datatrack

// Put the implementation in an object
internal object uniffiCallbackInterfaceDecryptionProvider {

    internal object decrypt : UniffiCallbackInterfaceDecryptionProviderMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `payload`: RustBuffer.ByValue,
            `senderIdentity`: RustBuffer.ByValue,
            uniffiOutReturn: uniffi.livekit_common.RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle has to be one Rust obtained and has not yet passed to uniffiFree.
            val uniffiObj = FfiConverterTypeDecryptionProvider.handleMap.get(`uniffiHandle`)
            val makeCall = { ->
                uniffiObj.`decrypt`(
                    FfiConverterTypeEncryptedPayload.lift(`payload`),
                    FfiConverterString.lift(`senderIdentity`),
                )
            }
            // The plaintext bytes go back through the buffer Rust supplied, not as a return value.
            val writeReturn = { value: kotlin.ByteArray ->
                uniffiOutReturn.setValue(uniffi.livekit_common.FfiConverterByteArray.lower(value))
            }
            // A DecryptionException thrown by makeCall is turned into an error for
            // uniffiCallStatus by this lambda.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: DecryptionException -> FfiConverterTypeDecryptionError.lower(e) },
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeDecryptionProvider.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeDecryptionProvider.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue(
        uniffiFree,
        uniffiClone,
        decrypt,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Rust can only reach decrypt, free and clone through this table, so registration must
        // come before any callback.
        lib.uniffi_livekit_datatrack_fn_init_callback_vtable_decryptionprovider(this.vtable)
    }
}
