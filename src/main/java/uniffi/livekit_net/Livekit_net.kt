package uniffi.livekit_net

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Status codes shared with the Rust side, so these numbers must not change.
 */
internal const val UNIFFI_CALL_SUCCESS = 0.toByte()
internal const val UNIFFI_CALL_ERROR = 1.toByte()
internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

// Check UniffiRustCallStatus and throw an error if the call wasn't successful
internal fun <E : Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // when the rust code sees a panic, it tries to construct a rustbuffer
        // with the message.  but if that code panics, then it just sends back
        // an empty buffer.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}

@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The system property uniffi.component.livekit_net.libraryOverride replaces the default
    // library name livekit_uniffi.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    return libOverride ?: "livekit_uniffi"
}

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    val bindingsContractVersion = 30
    val scaffoldingContractVersion = lib.ffi_livekit_net_uniffi_contract_version()
    if (bindingsContractVersion != scaffoldingContractVersion) {
        throw RuntimeException(
            "UniFFI contract version mismatch: try cleaning and rebuilding your project",
        )
    }
}

internal fun UniffiCleaner.Companion.create(): UniffiCleaner = JavaLangRefCleaner()

internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()

internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()

/**
 * Polls the Rust future until it is ready, then completes it and lifts the result; the future is
 * freed whatever happens, cancellation included.
 */
internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)

        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) },
        )
    } finally {
        freeFunc(rustFuture)
    }
}

// Jobs that run the caller's suspend methods for Rust, found again by the handle Rust holds.
internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()
