/*
 * Declares the JNA callback that takes only a connection handle and completes with a RustBuffer
 * result.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceWsConnectionMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
