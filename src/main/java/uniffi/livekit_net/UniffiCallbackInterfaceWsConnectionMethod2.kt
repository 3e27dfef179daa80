/*
 * Declares the JNA callback that takes only a connection handle and completes with a void result.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceWsConnectionMethod2 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
