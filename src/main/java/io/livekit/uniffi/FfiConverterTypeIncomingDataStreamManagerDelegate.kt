package io.livekit.uniffi

import java.nio.ByteBuffer

 object FfiConverterTypeIncomingDataStreamManagerDelegate: FfiConverter<IncomingDataStreamManagerDelegate, Long> {
    internal val handleMap = UniffiHandleMap<IncomingDataStreamManagerDelegate>()

    override fun lower(value: IncomingDataStreamManagerDelegate): Long {
        // Each lower of a Kotlin object inserts a new entry into handleMap.
        if (value is IncomingDataStreamManagerDelegateImpl) {
            // Rust-implemented object.  Just return the handle that we already have
            return value.uniffiCloneHandle()
        } else {
            // Kotlin object, generate a new vtable handle and return that.
            return handleMap.insert(value)
        }
    }

    override fun lift(value: Long): IncomingDataStreamManagerDelegate {
        // The low bit picks the source: an even handle is wrapped, and an odd one is looked up in
        // handleMap.
        return if ((value and 1.toLong()) == 0.toLong()) {
            // Rust-generated handle, construct a new class that uses the handle to implement the interface
            IncomingDataStreamManagerDelegateImpl(UniffiWithHandle, value)
        } else {
            // Kotlin-generated handle, get the object from the handle map
            handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): IncomingDataStreamManagerDelegate {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: IncomingDataStreamManagerDelegate) = 8UL

    override fun write(value: IncomingDataStreamManagerDelegate, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }


}
