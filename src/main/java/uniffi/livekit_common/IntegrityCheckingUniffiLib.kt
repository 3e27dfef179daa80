/*
 * Registers the native function on first access, then throws if the library's contract version
 * differs.
 */
package uniffi.livekit_common

import com.sun.jna.Native

internal object IntegrityCheckingUniffiLib {
    init {
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "livekit_common"))
        uniffiCheckContractApiVersion(this)
    }
    external fun ffi_livekit_common_uniffi_contract_version(
    ): Int
}
