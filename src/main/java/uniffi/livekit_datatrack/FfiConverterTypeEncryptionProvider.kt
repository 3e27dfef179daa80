/*
 * Passes EncryptionProvider objects across the FFI as a 64-bit handle, written and read as one
 * 8-byte Long.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptionProvider: FfiConverter<EncryptionProvider, Long> {
    internal val handleMap = UniffiHandleMap<EncryptionProvider>()

    /**
     * An EncryptionProviderImpl hands over a clone of its own handle; any other implementation is
     * stored in handleMap, and the handle from insert is sent.
     */
    override fun lower(value: EncryptionProvider): Long =
        (value as? EncryptionProviderImpl)?.uniffiCloneHandle() ?: handleMap.insert(value)

    /**
     * A handle with its low bit 0 is wrapped in a new EncryptionProviderImpl; one with the low bit
     * set is taken out of handleMap.
     */
    override fun lift(value: Long): EncryptionProvider =
        if ((value and 1L) == 0L) {
            EncryptionProviderImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }

    override fun read(buf: ByteBuffer): EncryptionProvider = lift(buf.getLong())

    override fun allocationSize(value: EncryptionProvider) = 8UL

    override fun write(value: EncryptionProvider, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
