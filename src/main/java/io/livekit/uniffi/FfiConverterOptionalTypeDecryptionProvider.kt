/*
 * Wraps the livekit_datatrack DecryptionProvider converter so a nullable provider crosses the
 * boundary as a tag byte, 0 for null and 1 for present, with the provider encoded by the base
 * converter only after a 1.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

import uniffi.livekit_datatrack.DecryptionProvider
import uniffi.livekit_datatrack.FfiConverterTypeDecryptionProvider

public object FfiConverterOptionalTypeDecryptionProvider : FfiConverterRustBuffer<DecryptionProvider?> {
    override fun read(buf: ByteBuffer): DecryptionProvider? {
        if (buf.get().toInt() == 0) {
            return null
        }
        // Only reached for a nonzero tag.
        return FfiConverterTypeDecryptionProvider.read(buf)
    }

    override fun allocationSize(value: DecryptionProvider?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDecryptionProvider.allocationSize(value)
        }
    }

    override fun write(value: DecryptionProvider?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDecryptionProvider.write(value, buf)
        }
    }
}
