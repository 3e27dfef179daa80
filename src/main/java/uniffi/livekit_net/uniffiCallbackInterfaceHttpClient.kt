/*
 * Lets the Rust side call a Kotlin HttpClient implementation through a table of callbacks. The
 * request callback finds the Kotlin object by its handle, converts the incoming buffers to Kotlin
 * values and runs the suspending request in a coroutine. It then reports either the lowered
 * response or an error status through the supplied completion callback. Free and clone only remove
 * or duplicate entries in the shared handle map, and the table reaches the library only through
 * register.
 */
package uniffi.livekit_net

import kotlinx.coroutines.launch

internal object uniffiCallbackInterfaceHttpClient {
    internal object request : UniffiCallbackInterfaceHttpClientMethod0 {
        override fun callback(`uniffiHandle`: Long,`method`: RustBuffer.ByValue,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`body`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            val uniffiObj = FfiConverterTypeHttpClient.handleMap.get(uniffiHandle)
            // Wrapped in a suspend lambda so the request runs inside the coroutine launched below,
            // not on the calling thread.
            val makeCall = suspend {
                uniffiObj.`request`(
                    FfiConverterTypeHttpMethod.lift(`method`),
                    FfiConverterString.lift(`url`),
                    FfiConverterSequenceTypeHeader.lift(`headers`),
                        FfiConverterOptionalByteArray.lift(`body`),
                )
            }
            // Success uses a default call status alongside the lowered response.
            val uniffiHandleSuccess = { returnValue: HttpResponse ->
                val uniffiResult = UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    FfiConverterTypeHttpResponse.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData,uniffiResult)
            }

            // Errors carry an empty buffer; only the status describes the failure.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData,UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    RustBuffer.ByValue(),
                    callStatus,
            ))
            }
         // GlobalScope launch lets callback return at once; completion is reported later through
         // uniffiFutureCallback.
         val uniffiForeignFuture = kotlinx.coroutines.GlobalScope.launch {
                val callResult = try {
                    makeCall()
                } catch(e: Exception) {
                    // TransportException is lowered as an expected error; any other exception is
                    // sent as an unexpected error holding its toString text.
                    when(e) {
                        // Expected error, serialize it into a buffer
                        is TransportException -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, FfiConverterTypeTransportError.lower(e)))
                        else -> uniffiHandleError(UniffiRustCallStatus.create(UNIFFI_CALL_UNEXPECTED_ERROR, FfiConverterString.lower(e.toString())))
                    }
                    // Returning here keeps the success path from running after an error was
                    // already reported.
                    return@launch
                }
                uniffiHandleSuccess(callResult)
             }
            // The job's handle and drop callback go back through the out-parameter, so Rust can
            // signal when it drops the future.
            val uniffiForeignFutureHandle = uniffiForeignFutureHandleMap.insert(uniffiForeignFuture)
             uniffiOutDroppedCallback.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(uniffiForeignFutureHandle, uniffiForeignFutureDroppedCallbackImpl))
    }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeHttpClient.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeHttpClient.handleMap.clone(handle)
        }
    }

    /**
     * Free, clone, request.
     */
    internal var vtable = UniffiVTableCallbackInterfaceHttpClient.UniffiByValue(
        uniffiFree,
        uniffiClone,
        request, 
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_livekit_net_fn_init_callback_vtable_httpclient(vtable)
    }
}
