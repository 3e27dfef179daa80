/*
 * JNA structure of a byte count and a data pointer, laid out in the order that FieldOrder gives.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0

    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
