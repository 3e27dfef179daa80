/*
 * Routes calls coming from the native library to a Kotlin RemoteDataTrackManagerDelegate object.
 * Each method callback finds the delegate by its handle in
 * FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap, lifts the raw argument into a Kotlin
 * value and runs the matching delegate method through uniffiTraitInterfaceCall, passing the call
 * status. The free and clone callbacks work on entries in that same handle map. The vtable bundles
 * all five callback objects, and register passes it to the library.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceRemoteDataTrackManagerDelegate {
    internal object onSignalRequest : UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 {
        override fun callback(
            uniffiHandle: Long,
            request: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle is the key under which the delegate object is stored in the shared handle
            // map.
            val uniffiObj =
                FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap.get(uniffiHandle)
            // The lift and the delegate call sit in a lambda so that they run inside
            // uniffiTraitInterfaceCall, which is given the call status.
            val makeCall = {
                uniffiObj.
                    onSignalRequest(
                        FfiConverterByteArray.lift(
                            request,
                        ),
                    )
            }
            // The delegate method returns Unit, so this writer discards the result and nothing is
            // written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object onTrackPublished : UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 {
        override fun callback(
            uniffiHandle: Long,
            track: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.
                    onTrackPublished(
                        FfiConverterTypeRemoteDataTrack.lift(
                            track,
                        ),
                    )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object onTrackUnpublished : UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 {
        override fun callback(
            uniffiHandle: Long,
            sid: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.
                    onTrackUnpublished(
                        FfiConverterString.lift(
                            sid,
                        ),
                    )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(uniffiCallStatus, makeCall, writeReturn)
        }
    }
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Drops the map entry for this handle.
            FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // Returns the handle that handleMap.clone gives for the entry under the incoming
            // handle.
            return FfiConverterTypeRemoteDataTrackManagerDelegate.handleMap.clone(handle)
        }
    }

    /**
     * The arguments are positional, so their order decides which callback fills each vtable slot,
     * and swapping two would route calls to the wrong method.
     */
    internal var vtable = UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onSignalRequest,
        onTrackPublished,
        onTrackUnpublished,)

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_remotedatatrackmanagerdelegate(vtable)
    }
}
