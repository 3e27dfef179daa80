/*
 * JNA struct pairing a Long return value with a call status. With no arguments, both default to
 * zero and a fresh status.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * JNA places fields in this order in memory, so it must match the native struct exactly.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultI64(
    @JvmField internal var `returnValue`: Long = 0.toLong(),
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, for passing the struct itself instead of a pointer to it.
     */
    class UniffiByValue(
        `returnValue`: Long = 0.toLong(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI64(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields, so the status object is shared rather than duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultI64) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
