/*
 * Declares the JNA callback for opening a WebSocket. It receives the URL, the headers and a
 * millisecond timeout, and it completes through a RustBuffer result.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceWsClientMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`timeoutMs`: Long,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
