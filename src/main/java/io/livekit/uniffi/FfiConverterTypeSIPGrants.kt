/*
 * Encodes SipGrants as two booleans, admin then call, in the same order for read, write and
 * allocationSize; swapping two lines in only one method would silently exchange the grants.
 */
package io.livekit.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
public object FfiConverterTypeSIPGrants: FfiConverterRustBuffer<SipGrants> {
  override fun read(buf: ByteBuffer): SipGrants {
    return SipGrants(
        admin = FfiConverterBoolean.read(buf),
        call = FfiConverterBoolean.read(buf),
    )
  }

  override fun allocationSize(value: SipGrants) = (
            FfiConverterBoolean.allocationSize(value.admin) +
            FfiConverterBoolean.allocationSize(value.call)
    )

  override fun write(value: SipGrants, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.admin, buf)
        FfiConverterBoolean.write(value.call, buf)
  }
}
