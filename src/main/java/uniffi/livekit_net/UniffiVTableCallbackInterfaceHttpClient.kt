/*
 * Lays out the table through which native code calls a Kotlin HttpClient: free, clone, then
 * request, in the FieldOrder sequence, which must match the native struct.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "request")
internal open class UniffiVTableCallbackInterfaceHttpClient(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `request`: UniffiCallbackInterfaceHttpClientMethod0? = null,
) : Structure() {
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `request`: UniffiCallbackInterfaceHttpClientMethod0? = null,
    ): UniffiVTableCallbackInterfaceHttpClient(`uniffiFree`,`uniffiClone`,`request`,), Structure.ByValue

   /**
    * Copies the three callback references from other, null entries included.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceHttpClient) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `request` = other.`request`
    }

}
