/*
 * Serializes EncryptedPayload as its three fields back to back: payload, then iv, then keyIndex.
 * read, write and allocationSize must keep this same order, or the bytes land in the wrong fields.
 */
package uniffi.livekit_datatrack

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptedPayload : FfiConverterRustBuffer<EncryptedPayload> {
    override fun read(buf: ByteBuffer): EncryptedPayload {
        return EncryptedPayload(
            payload = uniffi.livekit_common.FfiConverterByteArray.read(buf),
            iv = FfiConverterByteArray.read(buf),
            keyIndex = FfiConverterUByte.read(buf),
        )
    }

    override fun allocationSize(value: EncryptedPayload) = (
            uniffi.livekit_common.FfiConverterByteArray.allocationSize(value.payload)
            + FfiConverterByteArray.allocationSize(value.iv)
            + FfiConverterUByte.allocationSize(value.keyIndex)
    )

    override fun write(value: EncryptedPayload, buf: ByteBuffer) {
        uniffi.livekit_common.FfiConverterByteArray.write(value.payload, buf)
        FfiConverterByteArray.write(value.iv, buf)
        FfiConverterUByte.write(value.keyIndex, buf)
    }
}
