/*
 * JNA callback signature invoked with one Long handle, returning nothing.
 */
package uniffi.livekit_net

internal interface UniffiForeignFutureDroppedCallback : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
}
