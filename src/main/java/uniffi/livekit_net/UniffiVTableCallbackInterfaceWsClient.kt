/*
 * Function table for a Kotlin WsClient as native code sees it: free, clone and connect pointers in
 * the declared FieldOrder.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "connect")
internal open class UniffiVTableCallbackInterfaceWsClient(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `connect`: UniffiCallbackInterfaceWsClientMethod0? = null,
) : Structure() {
    /**
     * uniffiCallbackInterfaceWsClient builds this by-value form from its uniffiFree, uniffiClone
     * and connect objects and passes it to the native init function.
     */
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `connect`: UniffiCallbackInterfaceWsClientMethod0? = null,
    ): UniffiVTableCallbackInterfaceWsClient(`uniffiFree`,`uniffiClone`,`connect`,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceWsClient) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `connect` = other.`connect`
    }

}
