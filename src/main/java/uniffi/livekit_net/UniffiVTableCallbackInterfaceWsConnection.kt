/*
 * Describes the five callbacks native code uses on a Kotlin WsConnection: free and clone first,
 * then send, recv and close, laid out in FieldOrder sequence as a JNA Structure.
 */
package uniffi.livekit_net

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "send", "recv", "close")
internal open class UniffiVTableCallbackInterfaceWsConnection(
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var `uniffiClone`: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var `send`: UniffiCallbackInterfaceWsConnectionMethod0? = null,
    @JvmField internal var `recv`: UniffiCallbackInterfaceWsConnectionMethod1? = null,
    @JvmField internal var `close`: UniffiCallbackInterfaceWsConnectionMethod2? = null,
) : Structure() {
    /**
     * uniffiCallbackInterfaceWsConnection fills this by-value form with its five callback objects
     * and registers it.
     */
    class UniffiByValue(
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
        `uniffiClone`: UniffiCallbackInterfaceClone? = null,
        `send`: UniffiCallbackInterfaceWsConnectionMethod0? = null,
        `recv`: UniffiCallbackInterfaceWsConnectionMethod1? = null,
        `close`: UniffiCallbackInterfaceWsConnectionMethod2? = null,
    ): UniffiVTableCallbackInterfaceWsConnection(`uniffiFree`,`uniffiClone`,`send`,`recv`,`close`,), Structure.ByValue

   /**
    * Copies every entry from other; each assignment shares the callback object rather than copying
    * it.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceWsConnection) {
        `uniffiFree` = other.`uniffiFree`
        `uniffiClone` = other.`uniffiClone`
        `send` = other.`send`
        `recv` = other.`recv`
        `close` = other.`close`
    }

}
