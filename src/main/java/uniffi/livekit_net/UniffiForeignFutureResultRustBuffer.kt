/*
 * JNA struct pairing a RustBuffer return value with a call status. Both are by-value structures,
 * so they are laid out inline, and with no arguments each defaults to a fresh empty instance.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * This order fixes where each nested struct sits in memory, and it must match the native side.
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultRustBuffer(
    @JvmField internal var `returnValue`: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField internal var `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * By-value variant, for passing the whole struct itself instead of a pointer.
     */
    class UniffiByValue(
        `returnValue`: RustBuffer.ByValue = RustBuffer.ByValue(),
        `callStatus`: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultRustBuffer(`returnValue`,`callStatus`,), Structure.ByValue

   /**
    * Copies both fields by reference, so the buffer and status objects end up shared with the
    * other struct.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultRustBuffer) {
        `returnValue` = other.`returnValue`
        `callStatus` = other.`callStatus`
    }

}
