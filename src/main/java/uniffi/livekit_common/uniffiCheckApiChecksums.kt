package uniffi.livekit_common

@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
}
