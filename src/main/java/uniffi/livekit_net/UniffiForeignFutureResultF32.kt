/*
 * JNA struct pairing a Float return value with a call status. With no arguments, both default to
 * zero and a fresh status.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * The listed order fixes the native memory layout and must match the native side.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultF32(
    @JvmField internal var `returnValue`: Float = 0.0f,
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, passed as the struct itself instead of by pointer.
     */
    class UniffiByValue(
        `returnValue`: Float = 0.0f,
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultF32(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields, so the status object ends up shared and is not duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultF32) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
