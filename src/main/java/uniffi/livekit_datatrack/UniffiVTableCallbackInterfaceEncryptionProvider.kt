/*
 * Describes for JNA a struct of three callback slots in the order free, clone, encrypt, and
 * FieldOrder must keep that order to match the native layout. UniffiByValue is the form of this
 * struct that is passed by value.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "encrypt")
internal open class UniffiVTableCallbackInterfaceEncryptionProvider (
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var encrypt: UniffiCallbackInterfaceEncryptionProviderMethod0? = null,
) : Structure() {
    internal class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        encrypt: UniffiCallbackInterfaceEncryptionProviderMethod0? = null,
    ): UniffiVTableCallbackInterfaceEncryptionProvider(uniffiFree,uniffiClone,encrypt,), Structure.ByValue

   /**
    * Overwrites all three slots with those of another instance, so this instance ends up referring
    * to the same callbacks.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceEncryptionProvider) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        encrypt = other.encrypt
    }

}
