/*
 * Routes calls from Rust into a Kotlin LocalDataTrackManagerDelegate implementation. Each method
 * callback finds the Kotlin object by its handle, lifts the RustBuffer argument into a Kotlin
 * value and runs the call through uniffiTraitInterfaceCall, which records the outcome in the call
 * status. The free and clone callbacks manage entries in the shared handle map. All four are
 * packed into one vtable that register passes to the native library.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceLocalDataTrackManagerDelegate {
    object onSignalRequest : UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 {
        override fun callback(uniffiHandle: Long,`request`: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus, ) {
            // The handle is the key Rust holds for the Kotlin object in handleMap.
            val uniffiObj = FfiConverterTypeLocalDataTrackManagerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                    uniffiObj.onSignalRequest(
                        FfiConverterByteArray.lift(`request`),
                    )
            }
            // The delegate method returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    object onPacketsAvailable : UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 {
        override fun callback(uniffiHandle: Long,`packets`: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus, ) {
            val uniffiObj = FfiConverterTypeLocalDataTrackManagerDelegate.handleMap.get(uniffiHandle)
            val makeCall = { ->
                    uniffiObj.onPacketsAvailable(
                        FfiConverterSequenceTypeBytes.lift(`packets`),
                    )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }

    object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Called when Rust drops its reference; removes the handle's entry from the map.
            FfiConverterTypeLocalDataTrackManagerDelegate.handleMap.remove(handle)
        }
    }

    object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // Gives Rust a new handle for the same object.
            return FfiConverterTypeLocalDataTrackManagerDelegate.handleMap.clone(handle)
        }
    }

    /**
     * The constructor arguments are positional, so their order must follow the vtable structure's
     * fields.
     */
    internal var vtable = UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onSignalRequest,
        onPacketsAvailable,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_localdatatrackmanagerdelegate(vtable)
    }
}
