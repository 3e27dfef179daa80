/*
 * Declares a JNA callback shape that native code can call with a Long handle and that returns a
 * Long.
 */
package uniffi.livekit_net

// The callback interface
internal interface UniffiCallbackInterfaceClone : com.sun.jna.Callback {
    fun callback(`handle`: Long): Long
}
