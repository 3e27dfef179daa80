/*
 * Serves native calls into a Kotlin WsClient. The connect callback looks the object up in
 * FfiConverterTypeWsClient.handleMap and runs connect in a launched job, which reports the outcome
 * through the future callback. The job is stored in uniffiForeignFutureHandleMap, and its handle
 * goes into the dropped-callback out parameter. The vtable bundles these objects, and register
 * hands it to the native side.
 */
package uniffi.livekit_net

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch

// Lets Rust call a WsClient implemented in Kotlin; each call runs as a coroutine on GlobalScope.
@OptIn(DelicateCoroutinesApi::class)
internal object uniffiCallbackInterfaceWsClient {
    internal object connect : UniffiCallbackInterfaceWsClientMethod0 {
        override fun callback(`uniffiHandle`: Long,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`timeoutMs`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // get throws InternalException for an unknown handle, here on the calling thread and
            // before any job starts.
            val uniffiObj = FfiConverterTypeWsClient.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`connect`(
                    FfiConverterString.lift(`url`),
                    FfiConverterSequenceTypeHeader.lift(`headers`),
                    FfiConverterULong.lift(`timeoutMs`),
                )
            }
            // Lowers the result into a buffer; write() copies the struct into native memory before
            // the callback reads it.
            val uniffiHandleSuccess = { returnValue: WsConnectResult ->
                val uniffiResult = UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    FfiConverterTypeWsConnectResult.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }
            // A failure carries an empty buffer; the outcome lives in callStatus.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    RustBuffer.ByValue(),
                    callStatus,
                ))
            }
            // Rust learns the outcome only through uniffiFutureCallback, exactly once.
            val uniffiForeignFuture = kotlinx.coroutines.GlobalScope.launch {
                val callResult = try {
                    makeCall()
                } catch(e: Exception) {
                    // A TransportException becomes an error status with the lowered error; any
                    // other exception becomes an unexpected-error status carrying its toString
                    // text.
                    when(e) {
                        is TransportException -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, FfiConverterTypeTransportError.lower(e)))
                        else -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                    }
                    return@launch
                }
                uniffiHandleSuccess(callResult)
            }
            // Stores the job so the dropped callback written below gets a handle for it.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(uniffiForeignFuture)
            uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(uniffiForeignFutureHandle, uniffiForeignFutureDroppedCallbackImpl))
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeWsClient.handleMap.remove(handle)
        }
    }

    /**
     * Registers the same object under a new handle: cloning handle 1 while the counter stands at 5
     * returns 5, and both handles map to the object until each is removed.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeWsClient.handleMap.clone(handle)
        }
    }

    /**
     * Kept in a field so the JNA callback objects stay reachable while native code holds pointers
     * to them.
     */
    internal var vtable = UniffiVTableCallbackInterfaceWsClient.UniffiByValue(
        uniffiFree,
        uniffiClone,
        connect,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_net_fn_init_callback_vtable_wsclient(vtable)
    }
}
