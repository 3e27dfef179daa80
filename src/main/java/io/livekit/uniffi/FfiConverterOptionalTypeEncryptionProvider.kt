/*
 * Wraps the livekit_datatrack EncryptionProvider converter for nullable values: a tag byte of 0
 * stands for null, while 1 is followed by the provider's base encoding; allocationSize reserves
 * the tag byte in both cases.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_datatrack.EncryptionProvider
import uniffi.livekit_datatrack.FfiConverterTypeEncryptionProvider

public object FfiConverterOptionalTypeEncryptionProvider : FfiConverterRustBuffer<EncryptionProvider?> {
    override fun read(buf: ByteBuffer): EncryptionProvider? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEncryptionProvider.read(buf)
    }

    override fun allocationSize(value: EncryptionProvider?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeEncryptionProvider.allocationSize(value)
        }
    }

    override fun write(value: EncryptionProvider?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Written before the provider so that a reader sees presence first.
            buf.put(1)
            FfiConverterTypeEncryptionProvider.write(value, buf)
        }
    }
}
