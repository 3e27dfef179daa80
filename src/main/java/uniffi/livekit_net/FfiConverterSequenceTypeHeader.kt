/*
 * Serializes a list of Header values as a 4-byte element count followed by each header in list
 * order. The header converter handles every element, both when sizing and when reading and
 * writing.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeHeader: FfiConverterRustBuffer<List<Header>> {
    override fun read(buf: ByteBuffer): List<Header> {
        val len = buf.getInt()
        // Headers are read one after another from the shared buffer, so the count must match what
        // was written.
        return List<Header>(len) {
            FfiConverterTypeHeader.read(buf)
        }
    }

    override fun allocationSize(value: List<Header>): ULong {
        val sizeForLength = 4UL
        // Sums each header's own estimate, so an empty list needs only the 4 count bytes.
        val sizeForItems = value.map { FfiConverterTypeHeader.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Header>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeHeader.write(it, buf)
        }
    }
}
