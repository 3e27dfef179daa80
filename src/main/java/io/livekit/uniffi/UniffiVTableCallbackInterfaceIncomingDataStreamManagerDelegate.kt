/*
 * Lays out a function table for the incoming data stream delegate: free and clone slots first,
 * then one slot each for a byte stream opening, a text stream opening and a stream closing. Each
 * slot holds a JNA callback object, and native code reaches the Kotlin side only through these
 * entries.
 */
package io.livekit.uniffi

import com.sun.jna.Structure

/**
 * JNA lays fields out in exactly this order, so adding, removing or reordering a slot changes the
 * native layout and must be done in the annotation and the constructor together.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "onByteStreamOpened", "onTextStreamOpened", "onStreamClosed")
internal open class UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `onByteStreamOpened`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0? = null,
    @JvmField internal var `onTextStreamOpened`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1? = null,
    @JvmField internal var `onStreamClosed`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2? = null,
) : Structure() {
    /**
     * By-value variant for passing the whole table by value; every slot defaults to null.
     */
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `onByteStreamOpened`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod0? = null,
        `onTextStreamOpened`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod1? = null,
        `onStreamClosed`: UniffiCallbackInterfaceIncomingDataStreamManagerDelegateMethod2? = null,
    ): UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate(`uniffiFree`,`uniffiClone`,`onByteStreamOpened`,`onTextStreamOpened`,`onStreamClosed`,), Structure.ByValue

   /**
    * Replaces all five slots with another table's callbacks.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `onByteStreamOpened` = other.`onByteStreamOpened`
        `onTextStreamOpened` = other.`onTextStreamOpened`
        `onStreamClosed` = other.`onStreamClosed`
    }

}
