/*
 * Serializes RemoteDataTrackPipelineOptions as nothing but its maxPartialFrames value through
 * FfiConverterUInt.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeRemoteDataTrackPipelineOptions: FfiConverterRustBuffer<RemoteDataTrackPipelineOptions> {
    override fun read(`buf`: ByteBuffer): RemoteDataTrackPipelineOptions {
        // Adding a field means updating read, write and allocationSize together, keeping the same
        // order.
        return RemoteDataTrackPipelineOptions(FfiConverterUInt.read(`buf`), )
    }

    override fun allocationSize(`value`: RemoteDataTrackPipelineOptions) = (
            FfiConverterUInt.allocationSize(value.`maxPartialFrames`)
    )

    override fun write(`value`: RemoteDataTrackPipelineOptions, `buf`: ByteBuffer) {
        FfiConverterUInt.write(value.`maxPartialFrames`, `buf`)
    }
}
