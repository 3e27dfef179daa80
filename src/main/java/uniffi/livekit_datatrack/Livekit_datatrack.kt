package uniffi.livekit_datatrack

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
    // The status is checked only after the callback returns. On an error the returned value is
    // dropped and an exception is thrown instead.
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
        // Reached for any status code other than 0, 1 or 2.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    // Calls that declare no error type use the null handler.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    return returnValue
}

internal inline fun <T : Any> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        // Failures in makeCall or in writeReturn are reported through callStatus instead of being
        // thrown across into Rust.
        writeReturn(makeCall())
    } catch (e: Exception) {
        val err =
            try {
                e.stackTraceToString()
            } catch (_: Throwable) {
                ""
            }
        // If building the stack trace itself fails, an empty string is sent.
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(err)
    }
}

internal inline fun <T : Any, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue,
) {
    try {
        writeReturn(makeCall())
    } catch (e: Exception) {
        // Only exceptions of type E count as declared errors. Any other exception becomes an
        // unexpected error that carries its stack trace.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            val err =
                try {
                    e.stackTraceToString()
                } catch (_: Throwable) {
                    ""
                }
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(err)
        }
    }
}

internal val UNIFFI_HANDLEMAP_INITIAL = 1L
internal val UNIFFI_HANDLEMAP_DELTA = 2L

public const val IDX_CALLBACK_FREE = 0

public const val UNIFFI_CALLBACK_SUCCESS = 0

public const val UNIFFI_CALLBACK_ERROR = 1

public const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The system property uniffi.component.livekit_datatrack.libraryOverride replaces the default
    // library name livekit_uniffi.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    return libOverride ?: "livekit_uniffi"
}

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // Get the bindings contract version from our ComponentInterface

    val bindingsContractVersion = 30
    // Get the scaffolding contract version by calling the into the dylib
    val scaffoldingContractVersion = lib.ffi_livekit_datatrack_uniffi_contract_version()
    // The bindings and the native library must both report contract version 30, or later calls
    // would rest on mismatched signatures.
    if (bindingsContractVersion != scaffoldingContractVersion) {
        throw RuntimeException(
            "UniFFI contract version mismatch: try cleaning and rebuilding your project",
        )
    }
}

/**
 * @suppress
 */
public fun uniffiEnsureInitialized() {
    // Referencing the objects forces their initialization.
    IntegrityCheckingUniffiLib
    UniffiLib
}

/**
 * destroy runs after block even if block throws. Exceptions from destroy are discarded so they
 * never replace block's result or exception. A null receiver skips destroy.
 */
public inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (_: Throwable) {
            // swallow
        }
    }

/**
 * java.lang.ref.Cleaner exists only on Java 9 and later, so older runtimes use the JNA cleaner.
 */
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        // Check if java.lang.ref.Cleaner is there, and use that…
        java.lang.Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        // … otherwise, fallback to the JNA cleaner.
        UniffiJnaCleaner()
    }
