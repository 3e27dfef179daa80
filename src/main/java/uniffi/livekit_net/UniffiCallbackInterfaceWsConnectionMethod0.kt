/*
 * Declares the JNA callback that receives one frame buffer for a connection handle and signals
 * completion with a void result.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceWsConnectionMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`frame`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
