/*
 * JNA struct pairing a Short return value with a call status. With no arguments, both default to
 * zero and a fresh status.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * The annotation fixes the native field layout, which must match the native struct.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultI16(
    @JvmField internal var `returnValue`: Short = 0.toShort(),
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, for when the struct itself is passed instead of a pointer.
     */
    class UniffiByValue(
        `returnValue`: Short = 0.toShort(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultI16(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields, so the status object is shared by reference, not duplicated.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultI16) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
