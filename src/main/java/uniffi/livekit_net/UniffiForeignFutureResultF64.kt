/*
 * JNA struct pairing a Double return value with a call status. With no arguments, both default to
 * zero and a fresh status.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * JNA lays fields out in this order, so it must match the native struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultF64(
    @JvmField internal var `returnValue`: Double = 0.0,
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, passed as the struct itself rather than a pointer to it.
     */
    class UniffiByValue(
        `returnValue`: Double = 0.0,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultF64(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields, so both structs hold the same status object afterwards.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultF64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
