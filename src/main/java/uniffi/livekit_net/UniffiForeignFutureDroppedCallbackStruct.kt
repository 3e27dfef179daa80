/*
 * JNA struct pairing a Long handle with a dropped-future callback. With no arguments, both fields
 * default to zero and null.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

/**
 * JNA lays the fields out in this order, so it must match the native struct.
 */
@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFutureDroppedCallbackStruct(
    @JvmField internal var `handle`: Long = 0.toLong(),
    @JvmField internal var `free`: UniffiForeignFutureDroppedCallback? = null,
) : Structure() {
    /**
     * By-value variant, for passing the struct itself rather than a pointer to it.
     */
    class UniffiByValue(
        `handle`: Long = 0.toLong(),
        `free`: UniffiForeignFutureDroppedCallback? = null,
    ): UniffiForeignFutureDroppedCallbackStruct(`handle`,`free`,), Structure.ByValue

   /**
    * Copies both fields from another struct, so the callback object ends up shared between them.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureDroppedCallbackStruct) {
        `handle` = other.`handle`
        `free` = other.`free`
    }

}
