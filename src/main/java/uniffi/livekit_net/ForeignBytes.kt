package uniffi.livekit_net

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes lent to Rust without copying; field order must match the native struct: len, then data.
 */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
