/*
 * Lets Rust call a Kotlin RemoteParticipantRegistryDelegate through a vtable of callback objects.
 * Each method callback uses its handle to look up the Kotlin object in the handleMap and lifts any
 * FFI arguments into Kotlin types. It then hands the call to uniffiTraitInterfaceCall with
 * uniffiCallStatus and a writer that lowers the result into Rust's out parameter. The free and
 * clone entries keep handleMap entries in step with Rust's references, and register passes the
 * whole vtable to the native library.
 */
package io.livekit.uniffi

import com.sun.jna.ptr.IntByReference

//
// Callback Interface Implementations
//

internal object uniffiCallbackInterfaceRemoteParticipantRegistryDelegate {
    internal object remoteClientProtocol : UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 {
        override fun callback(`uniffiHandle`: Long, `identity`: RustBuffer.ByValue, uniffiOutReturn: IntByReference, uniffiCallStatus: UniffiRustCallStatus) {
            val uniffiObj = FfiConverterTypeRemoteParticipantRegistryDelegate.handleMap.get(uniffiHandle)
            // The call is wrapped in a lambda so uniffiTraitInterfaceCall decides when it runs and
            // where its result goes.
            val makeCall = {
                uniffiObj.remoteClientProtocol(
                    FfiConverterString.lift(`identity`),
                )
            }
            // The result is not returned; it is lowered to its FFI int form and stored through the
            // out pointer Rust supplied.
            fun writeReturn(value: Int) {
                uniffiOutReturn.setValue(FfiConverterInt.lower(value))
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                ::writeReturn,
            )
        }
    }

    internal object remoteCapabilities : UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 {
        override fun callback(`uniffiHandle`: Long, `identity`: RustBuffer.ByValue, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus) {
            val uniffiObj = FfiConverterTypeRemoteParticipantRegistryDelegate.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.remoteCapabilities(
                    FfiConverterString.lift(`identity`),
                )
            }
            // The capability list is serialized into a RustBuffer and copied into Rust's out
            // buffer with setValue.
            fun writeReturn(value: List<ClientCapability>) {
                uniffiOutReturn.setValue(FfiConverterSequenceTypeClientCapability.lower(value))
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                ::writeReturn,
            )
        }
    }

    internal object remoteIdentities : UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 {
        /**
         * This method takes no identity argument, so it has only the handle, the out buffer and
         * the call status.
         */
        override fun callback(`uniffiHandle`: Long, uniffiOutReturn: RustBuffer, uniffiCallStatus: UniffiRustCallStatus) {
            val uniffiObj = FfiConverterTypeRemoteParticipantRegistryDelegate.handleMap.get(uniffiHandle)
            val makeCall = {
                uniffiObj.remoteIdentities()
            }
            fun writeReturn(value: List<String>) {
                uniffiOutReturn.setValue(FfiConverterSequenceString.lower(value))
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                ::writeReturn,
            )
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        /**
         * Removing the entry drops the map's reference to the Kotlin object.
         */
        override fun callback(handle: Long) {
            FfiConverterTypeRemoteParticipantRegistryDelegate.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        /**
         * Returns the handle that handleMap.clone gives for the same object.
         */
        override fun callback(handle: Long): Long {
            return FfiConverterTypeRemoteParticipantRegistryDelegate.handleMap.clone(handle)
        }
    }

    /**
     * Entries are positional: free, clone, then methods 0, 1 and 2, matching the struct's field
     * order.
     */
    internal var vtable =  UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        remoteClientProtocol,
        remoteCapabilities,
        remoteIdentities,
)

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_remoteparticipantregistrydelegate(vtable)
    }
}
