/*
 * Encodes a PolledIncomingDataStreamManager as its manager followed directly by its streams queue,
 * with no tag or length between them. Each part goes through its own converter, and the total size
 * is the sum of both.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypePolledIncomingDataStreamManager: FfiConverterRustBuffer<PolledIncomingDataStreamManager> {
    override fun read(`buf`: ByteBuffer): PolledIncomingDataStreamManager {
        // Read order mirrors write, manager first and then streams, because the buffer carries no
        // field markers.
        return PolledIncomingDataStreamManager(FfiConverterTypeIncomingDataStreamManager.read(`buf`), FfiConverterTypeIncomingStreamQueue.read(`buf`), )
    }

    override fun allocationSize(`value`: PolledIncomingDataStreamManager) = (
            FfiConverterTypeIncomingDataStreamManager.allocationSize(value.`manager`) +
            FfiConverterTypeIncomingStreamQueue.allocationSize(value.`streams`)
    )

    override fun write(`value`: PolledIncomingDataStreamManager, `buf`: ByteBuffer) {
        FfiConverterTypeIncomingDataStreamManager.write(value.`manager`, `buf`)
        FfiConverterTypeIncomingStreamQueue.write(value.`streams`, `buf`)
    }
}
