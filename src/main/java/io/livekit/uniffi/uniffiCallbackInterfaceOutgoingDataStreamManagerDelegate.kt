/*
 * Serves native calls into a Kotlin outgoing data stream delegate. Native code holds only handles,
 * and each entry point looks up, clones or removes them in the converter's handle map.
 * onPacketsAvailable runs the delegate call asynchronously and reports the outcome through the
 * future callback. register hands the vtable to native code, so it must run before native code can
 * call any slot.
 */
package io.livekit.uniffi

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceOutgoingDataStreamManagerDelegate {
    internal object `onPacketsAvailable`: UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 {
        override fun callback(`uniffiHandle`: Long,`packets`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,) {
            // An unknown handle throws InternalException here, before any call is started.
            val uniffiObj = FfiConverterTypeOutgoingDataStreamManagerDelegate.handleMap.get(uniffiHandle)
            val makeCall = suspend { ->
                uniffiObj.`onPacketsAvailable`(
                    FfiConverterSequenceTypeBytes.lift(`packets`),
                )
            }
            // A fresh status has code 0, so this reports success; write() copies the struct into
            // native memory before it is handed over.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue()
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }
            // The prepared error status is passed on unchanged as the future's result.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureResultVoid.UniffiByValue(
                        callStatus,
                    ),
                )
            }
            // Only PacketDeliveryException gets a lowering into an error buffer; the remaining
            // handling, including use of the dropped-callback struct, lies with
            // uniffiTraitInterfaceCallAsyncWithError.
            uniffiTraitInterfaceCallAsyncWithError(
                makeCall,
                uniffiHandleSuccess,
                uniffiHandleError,
                { e: PacketDeliveryException -> FfiConverterTypePacketDeliveryError.lower(e) },
                uniffiOutDroppedCallback
            )
        }
    }

    /**
     * Removes the handle; an unknown handle throws InternalException.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeOutgoingDataStreamManagerDelegate.handleMap.remove(handle)
        }
    }

    /**
     * Maps the same object under a new handle, so each handle can be freed on its own.
     */
    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeOutgoingDataStreamManagerDelegate.handleMap.clone(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        `onPacketsAvailable`,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_outgoingdatastreammanagerdelegate(vtable)
    }
}
