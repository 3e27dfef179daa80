package uniffi.livekit_datatrack

import com.sun.jna.Native

// Loads the native library and checks that it matches the bindings' contract version.
internal object IntegrityCheckingUniffiLib {
    /**
     * Registration has to come first because the version check calls a native function on this
     * object. A mismatch throws while the object initializes.
     */
    init {
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "livekit_datatrack"))
        uniffiCheckContractApiVersion(this)
    }

    external fun uniffi_livekit_datatrack_checksum_method_decryptionprovider_decrypt(): Int

    external fun uniffi_livekit_datatrack_checksum_method_encryptionprovider_encrypt(): Int

    external fun ffi_livekit_datatrack_uniffi_contract_version(): Int
}
