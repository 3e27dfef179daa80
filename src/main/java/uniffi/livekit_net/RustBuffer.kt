/*
 * Mirrors a native buffer struct of capacity, length and data pointer, so JNA can pass it by value
 * or by reference. alloc and free call the native allocator through uniffiRustCall. create wraps
 * an existing pointer without allocating. asByteBuffer exposes the first len bytes as a big-endian
 * view.
 */
package uniffi.livekit_net

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

/**
 * JNA lays the fields out in this order, so it must match the native struct.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Copies only the pointer, so both structs then refer to the same native bytes.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall() { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.ffi_livekit_net_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // A null pointer throws here for any size, including the default 0.
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue {
            var buf = RustBuffer.ByValue()
            // ULong values above Long.MAX_VALUE wrap to negative numbers on conversion.
            buf.capacity = capacity.toLong()
            buf.len = len.toLong()
            buf.data = data
            return buf
        }

        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall() { status ->
            UniffiLib.ffi_livekit_net_rustbuffer_free(buf, status)
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len.toLong())?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
