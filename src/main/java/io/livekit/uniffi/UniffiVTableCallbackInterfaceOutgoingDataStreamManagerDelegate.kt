/*
 * Lays out the function table for the outgoing data stream delegate: free, clone and packets
 * available slots, in the order FieldOrder fixes.
 */
package io.livekit.uniffi

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "onPacketsAvailable")
internal open class UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `onPacketsAvailable`: UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0? = null,
) : Structure() {
    /**
     * By-value variant used when the table is registered with native code; slots default to null.
     */
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `onPacketsAvailable`: UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0? = null,
    ): UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate(`uniffiFree`,`uniffiClone`,`onPacketsAvailable`,), Structure.ByValue

   /**
    * Replaces all three slots with another table's callbacks.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `onPacketsAvailable` = other.`onPacketsAvailable`
    }

}
