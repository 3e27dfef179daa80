/*
 * Lets Rust encrypt data through a Kotlin encryption provider that it refers to by a Long handle.
 * The encrypt callback looks up the object in the handle map and lifts the raw byte payload. It
 * then stores the lowered EncryptedPayload in Rust's out-buffer, or records a lowered
 * EncryptionError. Free and clone keep the map in step with the handles Rust holds.
 */
package uniffi.livekit_datatrack

// Put the implementation in an object
internal object uniffiCallbackInterfaceEncryptionProvider {

    internal object encrypt : UniffiCallbackInterfaceEncryptionProviderMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `payload`: uniffi.livekit_common.RustBuffer.ByValue,
            uniffiOutReturn: RustBuffer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle must still be live, meaning Rust has not yet passed it to uniffiFree.
            val uniffiObj = FfiConverterTypeEncryptionProvider.handleMap.get(`uniffiHandle`)
            val makeCall = { ->
                uniffiObj.`encrypt`(
                    uniffi.livekit_common.FfiConverterByteArray.lift(`payload`),
                )
            }
            // The result is written into the buffer Rust passed in, so the callback itself returns
            // Unit.
            val writeReturn = { value: EncryptedPayload ->
                uniffiOutReturn.setValue(FfiConverterTypeEncryptedPayload.lower(value))
            }
            // EncryptionException is the error type that this lambda lowers into the call status.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: EncryptionException -> FfiConverterTypeEncryptionError.lower(e) },
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeEncryptionProvider.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // The returned Long is a separate handle for Rust to free independently of the
            // original.
            return FfiConverterTypeEncryptionProvider.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue(
        uniffiFree,
        uniffiClone,
        encrypt,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_datatrack_fn_init_callback_vtable_encryptionprovider(this.vtable)
    }
}
