/*
 * Same count-then-elements layout as FfiConverterSequenceByteArray, but each element goes through
 * uniffi.livekit_common.FfiConverterByteArray rather than this package's converter, so element
 * encoding and sizing follow that converter.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeBytes: FfiConverterRustBuffer<List<kotlin.ByteArray>> {
    override fun read(buf: ByteBuffer): List<kotlin.ByteArray> {
        val len = buf.getInt()
        // The List constructor reads elements in index order, matching the write loop.
        return List<kotlin.ByteArray>(len) {
            uniffi.livekit_common.FfiConverterByteArray.read(buf)
        }
    }

    override fun allocationSize(value: List<kotlin.ByteArray>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { uniffi.livekit_common.FfiConverterByteArray.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<kotlin.ByteArray>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            uniffi.livekit_common.FfiConverterByteArray.write(it, buf)
        }
    }
}
