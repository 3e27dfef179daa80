/*
 * Describes for JNA a struct of three callback slots in the order free, clone, decrypt, and
 * FieldOrder must keep that order to match the native layout. UniffiByValue is the form of this
 * struct that is passed by value.
 */
package uniffi.livekit_datatrack

import com.sun.jna.Structure

@Structure.FieldOrder("uniffiFree", "uniffiClone", "decrypt")
internal open class UniffiVTableCallbackInterfaceDecryptionProvider (
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField internal var decrypt: UniffiCallbackInterfaceDecryptionProviderMethod0? = null,
) : Structure() {
    internal class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        decrypt: UniffiCallbackInterfaceDecryptionProviderMethod0? = null,
    ): UniffiVTableCallbackInterfaceDecryptionProvider(uniffiFree,uniffiClone,decrypt,), Structure.ByValue

   /**
    * Overwrites all three slots with those of another instance, so this instance ends up referring
    * to the same callbacks.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceDecryptionProvider) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        decrypt = other.decrypt
    }

}
