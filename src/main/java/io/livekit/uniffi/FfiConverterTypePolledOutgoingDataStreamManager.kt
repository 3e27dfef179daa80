/*
 * Encodes a PolledOutgoingDataStreamManager as its manager followed directly by its packets queue.
 * Each part goes through its own converter, and reading consumes them in the same order as
 * writing.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypePolledOutgoingDataStreamManager: FfiConverterRustBuffer<PolledOutgoingDataStreamManager> {
    override fun read(`buf`: ByteBuffer): PolledOutgoingDataStreamManager {
        return PolledOutgoingDataStreamManager(FfiConverterTypeOutgoingDataStreamManager.read(`buf`), FfiConverterTypeOutgoingPacketQueue.read(`buf`), )
    }

    /**
     * The packets part always adds 8 bytes, the Long handle that
     * FfiConverterTypeOutgoingPacketQueue reserves.
     */
    override fun allocationSize(`value`: PolledOutgoingDataStreamManager) = (
            FfiConverterTypeOutgoingDataStreamManager.allocationSize(value.`manager`) +
            FfiConverterTypeOutgoingPacketQueue.allocationSize(value.`packets`)
    )

    override fun write(`value`: PolledOutgoingDataStreamManager, `buf`: ByteBuffer) {
        FfiConverterTypeOutgoingDataStreamManager.write(value.`manager`, `buf`)
        FfiConverterTypeOutgoingPacketQueue.write(value.`packets`, `buf`)
    }
}
