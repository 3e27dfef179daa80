/*
 * Serves native calls into a Kotlin WsConnection through send, recv and close callbacks that share
 * one pattern. Each looks the handle up in FfiConverterTypeWsConnection.handleMap, launches a job
 * that runs the method, and reports success or failure through the given future callback with
 * uniffiCallbackData. Each job is stored in uniffiForeignFutureHandleMap, and its handle is
 * written into the out struct together with uniffiForeignFutureDroppedCallbackImpl. uniffiFree and
 * uniffiClone manage handle-map entries, and register passes the vtable to the native init
 * function.
 */
package uniffi.livekit_net

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch

// Lets Rust call a WsConnection implemented in Kotlin. The native method close maps to
// closeConnection, since close() already belongs to AutoCloseable on WsConnectionImpl.
@OptIn(DelicateCoroutinesApi::class)
internal object uniffiCallbackInterfaceWsConnection {
    internal object send : UniffiCallbackInterfaceWsConnectionMethod0 {
        override fun callback(`uniffiHandle`: Long,`frame`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // Looked up before launch, so an unknown handle throws InternalException here rather
            // than inside the job.
            val uniffiObj = FfiConverterTypeWsConnection.handleMap.get(uniffiHandle)
            // The frame buffer is lifted into a ByteArray only when the job runs this lambda, not
            // on the native calling thread.
            val makeCall = suspend {
                uniffiObj.`send`(
                    FfiConverterByteArray.lift(`frame`),
                )
            }
            // Success sends a result holding only a default status; write() syncs it to native
            // memory first.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }
            // Failure sends the status built in the catch block below.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(
                    callStatus,
                ))
            }
            // Rust learns the outcome only through uniffiFutureCallback, exactly once.
            val uniffiForeignFuture = kotlinx.coroutines.GlobalScope.launch {
                val callResult = try {
                    makeCall()
                } catch(e: Exception) {
                    // A TransportException travels as an error status holding its lowered form;
                    // anything else, for example an IllegalStateException, travels as an
                    // unexpected error whose buffer holds e.toString().
                    when(e) {
                        is TransportException -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, FfiConverterTypeTransportError.lower(e)))
                        else -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                    }
                    // Leaves the job early, so the success path never runs after an error has been
                    // reported.
                    return@launch
                }
                uniffiHandleSuccess(callResult)
            }
            // The job's handle is odd, since UniffiHandleMap hands out 1, 3, 5 and so on; native
            // code receives it together with the dropped callback.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(uniffiForeignFuture)
            uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(uniffiForeignFutureHandle, uniffiForeignFutureDroppedCallbackImpl))
        }
    }

    /**
     * recv takes nothing beyond the handle and returns its bytes through a RustBuffer result.
     */
    internal object recv : UniffiCallbackInterfaceWsConnectionMethod1 {
        override fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            val uniffiObj = FfiConverterTypeWsConnection.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`recv`(
                )
            }
            // The received bytes are lowered into the result's return buffer, next to a default
            // status.
            val uniffiHandleSuccess = { returnValue: ByteArray ->
                val uniffiResult = UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    FfiConverterByteArray.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }
            // On failure the return buffer is an empty RustBuffer.ByValue, and the status tells
            // native code what happened.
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
                    // Same mapping as in send: TransportException to an error status, any other
                    // exception to an unexpected one.
                    when(e) {
                        is TransportException -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, FfiConverterTypeTransportError.lower(e)))
                        else -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                    }
                    return@launch
                }
                uniffiHandleSuccess(callResult)
            }
            // Stores the job and reports its handle through the out struct, as send does.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(uniffiForeignFuture)
            uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(uniffiForeignFutureHandle, uniffiForeignFutureDroppedCallbackImpl))
        }
    }

    /**
     * Native close is routed to closeConnection on the Kotlin object and reported as a void
     * result, as send is.
     */
    internal object close : UniffiCallbackInterfaceWsConnectionMethod2 {
        override fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            val uniffiObj = FfiConverterTypeWsConnection.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.`closeConnection`(
                )
            }
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultVoid.UniffiByValue(
                    callStatus,
                ))
            }
            // Rust learns the outcome only through uniffiFutureCallback, exactly once.
            val uniffiForeignFuture = kotlinx.coroutines.GlobalScope.launch {
                val callResult = try {
                    makeCall()
                } catch(e: Exception) {
                    // Errors from closeConnection are classified exactly as in send and recv.
                    when(e) {
                        is TransportException -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, FfiConverterTypeTransportError.lower(e)))
                        else -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                    }
                    return@launch
                }
                uniffiHandleSuccess(callResult)
            }
            // Each close call gets its own job handle in the shared future map.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(uniffiForeignFuture)
            uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(uniffiForeignFutureHandle, uniffiForeignFutureDroppedCallbackImpl))
        }
    }

    /**
     * Removes only this handle; other handles that uniffiClone made for the same object stay
     * valid, and an unknown handle throws InternalException.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeWsConnection.handleMap.remove(handle)
        }
    }

    /**
     * Gives native code another handle to the same object, and each such handle needs its own
     * uniffiFree.
     */
    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeWsConnection.handleMap.clone(handle)
        }
    }

    /**
     * Arguments follow the table's FieldOrder: free, clone, send, recv, close. The field keeps the
     * JNA callbacks reachable.
     */
    internal var vtable = UniffiVTableCallbackInterfaceWsConnection.UniffiByValue(
        uniffiFree,
        uniffiClone,
        send,
        recv,
        close,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Runs from UniffiLib's init after Native.register, which has to come first because this
        // init function is itself native.
        lib.uniffi_livekit_net_fn_init_callback_vtable_wsconnection(vtable)
    }
}
