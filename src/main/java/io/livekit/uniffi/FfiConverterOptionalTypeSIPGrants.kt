/*
 * Reads and writes an optional SipGrants through FfiConverterTypeSIPGrants, adding a leading byte
 * that is 0 for null and 1 otherwise.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSIPGrants: FfiConverterRustBuffer<SipGrants?> {
    override fun read(buf: ByteBuffer): SipGrants? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSIPGrants.read(buf)
    }

    override fun allocationSize(value: SipGrants?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSIPGrants.allocationSize(value)
        }
    }

    /**
     * Writes the same layout that allocationSize measures: one tag byte, plus the inner value when
     * it is non-null.
     */
    override fun write(value: SipGrants?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSIPGrants.write(value, buf)
        }
    }
}
