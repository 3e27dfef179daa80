/*
 * Passes DecryptionProvider objects across the FFI as a 64-bit handle, written and read as one
 * 8-byte Long.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

public object FfiConverterTypeDecryptionProvider: FfiConverter<DecryptionProvider, Long> {
    internal val handleMap = UniffiHandleMap<DecryptionProvider>()

    /**
     * A DecryptionProviderImpl hands over a clone of its own handle; any other implementation is
     * stored in handleMap, and the handle from insert is sent.
     */
    override fun lower(value: DecryptionProvider): Long =
        (value as? DecryptionProviderImpl)?.uniffiCloneHandle() ?: handleMap.insert(value)

    /**
     * A handle with its low bit 0 is wrapped in a new DecryptionProviderImpl; one with the low bit
     * set is taken out of handleMap.
     */
    override fun lift(value: Long): DecryptionProvider =
        if ((value and 1L) == 0L) {
            DecryptionProviderImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }

    override fun read(buf: ByteBuffer): DecryptionProvider = lift(buf.getLong())

    override fun allocationSize(value: DecryptionProvider) = 8UL

    override fun write(value: DecryptionProvider, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
