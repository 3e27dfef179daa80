/*
 * Lets native code call into Kotlin delegate objects for incoming data-stream events. Native code
 * holds only a numeric handle; each method object resolves that handle through the converter's
 * handleMap, lifts the raw arguments into Kotlin types and runs the delegate method through
 * uniffiTraitInterfaceCall with the supplied call status. The free and clone callbacks manage
 * handle entries in the same map. All five callbacks are bundled into one vtable, which register
 * hands to the library.
 */
package io.livekit.uniffi

import com.sun.jna.Pointer

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceIncomingDataStreamManagerDelegate {
    internal object onByteStreamOpened : UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0 {
        override fun callback(uniffiHandle: Long, reader: Long, identity: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            // The handle is the key under which the Kotlin delegate sits in handleMap, so every
            // callback starts by turning it back into the object.
            val uniffiObj = FfiConverterTypeIncomingDataStreamManagerDelegate.handleMap.get(uniffiHandle)
            fun makeCall() =
                uniffiObj.onByteStreamOpened(
                    FfiConverterTypeByteStreamReader.lift(reader),
                    FfiConverterString.lift(identity),
                )
            // The delegate method returns Unit, so there is nothing to write and uniffiOutReturn
            // is left untouched.
            fun writeReturn(value: Unit) {
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                ::makeCall,
                ::writeReturn,
            )
        }
    }
    internal object onTextStreamOpened : UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1 {
        override fun callback(uniffiHandle: Long, reader: Long, identity: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            val uniffiObj = FfiConverterTypeIncomingDataStreamManagerDelegate.handleMap.get(uniffiHandle)
            fun makeCall() =
                uniffiObj.onTextStreamOpened(
                    FfiConverterTypeTextStreamReader.lift(reader),
                    FfiConverterString.lift(identity),
                )
            fun writeReturn(value: Unit) {
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                ::makeCall,
                ::writeReturn,
            )
        }
    }
    internal object onStreamClosed : UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2 {
        override fun callback(uniffiHandle: Long, streamId: RustBuffer.ByValue, identity: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus) {
            // Both the stream id and the identity arrive as RustBuffers and are lifted to Kotlin
            // strings.
            val uniffiObj = FfiConverterTypeIncomingDataStreamManagerDelegate.handleMap.get(uniffiHandle)
            fun makeCall() =
                uniffiObj.onStreamClosed(
                    FfiConverterString.lift(streamId),
                    FfiConverterString.lift(identity),
                )
            fun writeReturn(value: Unit) {
            }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                ::makeCall,
                ::writeReturn,
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Called when native code drops a handle, so the map entry for it is released.
            FfiConverterTypeIncomingDataStreamManagerDelegate.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // Gives native code a second handle from the map for the same delegate object.
            return FfiConverterTypeIncomingDataStreamManagerDelegate.handleMap.clone(handle)
        }
    }

    /**
     * Arguments are positional, so this order of free, clone, then Method0, Method1 and Method2
     * must match the vtable struct's fields.
     */
    internal var vtable = UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onByteStreamOpened,
        onTextStreamOpened,
        onStreamClosed,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // The vtable reaches the native side only through this call.
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_incomingdatastreammanagerdelegate(vtable)
    }
}
