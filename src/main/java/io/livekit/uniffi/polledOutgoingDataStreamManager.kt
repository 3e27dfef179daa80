/*
 * Creates an outgoing data stream manager in native code from a lowered registry delegate;
 * failures throw InternalException.
 */
package io.livekit.uniffi

 fun `polledOutgoingDataStreamManager`(`registry`: RemoteParticipantRegistryDelegate): PolledOutgoingDataStreamManager {
            return FfiConverterTypePolledOutgoingDataStreamManager.lift(
    uniffiRustCall() { _status ->
    UniffiLib.uniffi_livekit_uniffi_fn_func_polled_outgoing_data_stream_manager(
    
        FfiConverterTypeRemoteParticipantRegistryDelegate.lower(`registry`),_status)
}
    )
    }
