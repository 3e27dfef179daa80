/*
 * Converts HttpClient objects to and from 64-bit handles. The low bit separates them: when it is
 * clear the handle is wrapped in HttpClientImpl, and when it is set the handle is a key into
 * handleMap for a Kotlin implementation.
 */
package uniffi.livekit_net

import java.nio.ByteBuffer

public object FfiConverterTypeHttpClient: FfiConverter<HttpClient, Long> {

    internal val handleMap = UniffiHandleMap<HttpClient>()

    /**
     * An HttpClientImpl yields a cloned handle, while any other implementation is inserted into
     * handleMap.
     */
    override fun lower(value: HttpClient): Long {
        if (value is HttpClientImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(value)
    }

    override fun lift(value: Long): HttpClient {
        return if ((value and 1L) == 0L) {
            HttpClientImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: HttpClient) = 8UL

    override fun write(value: HttpClient, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
