/*
 * Creates an incoming data stream manager in native code, passing an optional maximum payload
 * length lowered as an optional unsigned long.
 */
package io.livekit.uniffi

 fun `polledIncomingDataStreamManager`(`maxPayloadByteLength`: kotlin.ULong?): PolledIncomingDataStreamManager {
            return FfiConverterTypePolledIncomingDataStreamManager.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_polled_incoming_data_stream_manager(
    
        FfiConverterOptionalULong.lower(`maxPayloadByteLength`),_status)
}
    )
    }
