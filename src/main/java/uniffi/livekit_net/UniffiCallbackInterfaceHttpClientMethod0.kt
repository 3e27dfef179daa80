/*
 * Declares the JNA callback for an HTTP request. The method, URL, headers and body arrive as
 * native buffers, and the reply is delivered later through the RustBuffer completion callback.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceHttpClientMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`method`: RustBuffer.ByValue,`url`: RustBuffer.ByValue,`headers`: RustBuffer.ByValue,`body`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,uniffiCallbackData: Long,uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct,
    )
}
