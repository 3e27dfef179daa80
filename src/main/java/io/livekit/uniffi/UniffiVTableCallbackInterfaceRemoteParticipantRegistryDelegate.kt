/*
 * Maps five nullable callback-typed fields onto a JNA structure: free, clone, and entries for
 * remote client protocol, capabilities and identities. The annotation fixes their layout,
 * uniffiSetValue overwrites all five, and UniffiByValue passes the whole struct by value.
 */
package io.livekit.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * Field order here defines the native memory layout, and JNA checks it against the declared
 * fields, so both lists must stay in step.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "remoteClientProtocol", "remoteCapabilities", "remoteIdentities")
internal open class UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate(
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
    @JvmField var uniffiClone: UniffiCallbackInterfaceClone? = null,
    @JvmField var remoteClientProtocol: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0? = null,
    @JvmField var remoteCapabilities: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1? = null,
    @JvmField var remoteIdentities: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2? = null,
) : Structure() {
    /**
     * Overwrites each field from other in place, so the instance itself stays the same.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate) {
        uniffiFree = other.uniffiFree
        uniffiClone = other.uniffiClone
        remoteClientProtocol = other.remoteClientProtocol
        remoteCapabilities = other.remoteCapabilities
        remoteIdentities = other.remoteIdentities
    }

    /**
     * Each argument goes to the parent in declaration order, and Structure.ByValue makes JNA pass
     * a copy rather than a pointer.
     */
    class UniffiByValue(
        uniffiFree: UniffiCallbackInterfaceFree? = null,
        uniffiClone: UniffiCallbackInterfaceClone? = null,
        remoteClientProtocol: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0? = null,
        remoteCapabilities: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1? = null,
        remoteIdentities: UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2? = null,
    ) : UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate(
        uniffiFree,
        uniffiClone,
        remoteClientProtocol,
        remoteCapabilities,
        remoteIdentities,
    ),
        Structure.ByValue
}
