/*
 * JNA callback signature that native code invokes with one handle, returning nothing.
 */
package uniffi.livekit_net

internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
}
