/*
 * Mirrors a native call status as a JNA structure: a byte code plus an error buffer, in a fixed
 * field order.
 */
package uniffi.livekit_common

import com.sun.jna.Structure

/**
 * JNA maps fields to the native struct layout in this sequence, so reordering would break the
 * layout.
 */
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    class ByValue: UniffiRustCallStatus(), Structure.ByValue

    /**
     * A code outside 0, 1 and 2 makes all three checks return false.
     */
    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()

    companion object {
        // Returns the ByValue subclass so the status can be passed as a struct value, not a
        // pointer.
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
