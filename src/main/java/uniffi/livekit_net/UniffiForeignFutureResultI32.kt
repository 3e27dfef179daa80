/*
 * JNA struct pairing an Int return value with a call status. With no arguments, both default to
 * zero and a fresh status.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * The field order fixes the native memory layout and must match the native side.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultI32(
    @JvmField internal var `returnValue`: Int = 0,
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, passed as the struct itself rather than by pointer.
     */
    class UniffiByValue(
        `returnValue`: Int = 0,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI32(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields, so both structs then refer to one status object.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultI32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
