/*
 * Binds the native RustBuffer alloc and free functions through JNA; each one reports failure
 * through the call status passed in.
 */
package uniffi.livekit_common

import com.sun.jna.Native

internal object UniffiLib {
    init {
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "livekit_common"))
    }
    external fun ffi_livekit_common_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    external fun ffi_livekit_common_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
}
