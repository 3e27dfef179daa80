/*
 * Encodes an HttpMethod as a 4-byte Int equal to its ordinal plus one.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterTypeHttpMethod: FfiConverterRustBuffer<HttpMethod> {
    override fun read(buf: ByteBuffer) = try {
        // Reading 1 gives the first constant, and 0 or a value past the last constant throws
        // RuntimeException.
        HttpMethod.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HttpMethod) = 4UL

    override fun write(value: HttpMethod, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
