/*
 * Lays out a function table for the local data track delegate: free and clone slots, then signal
 * request and packets available slots. Native code calls Kotlin through these JNA callback
 * entries.
 */
package io.livekit.uniffi

import com.sun.jna.Structure

/**
 * JNA lays fields out in this order, so any slot change must keep the annotation and constructor
 * in step.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onSignalRequest", "onPacketsAvailable")
internal open class UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `onSignalRequest`: UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0? = null,
    @JvmField internal var `onPacketsAvailable`: UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1? = null,
) : Structure() {
    /**
     * By-value variant for passing the table by value; slots default to null.
     */
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `onSignalRequest`: UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0? = null,
        `onPacketsAvailable`: UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1? = null,
    ): UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate(`uniffiFree`,`uniffiClone`,`onSignalRequest`,`onPacketsAvailable`,), Structure.ByValue

   /**
    * Replaces all four slots with another table's callbacks.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `onSignalRequest` = other.`onSignalRequest`
        `onPacketsAvailable` = other.`onPacketsAvailable`
    }

}
