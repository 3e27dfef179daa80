package io.livekit.uniffi

import com.sun.jna.Callback
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackFrameEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSchemaEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError
import uniffi.livekit_datatrack.RustBuffer as RustBufferDecryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferEncryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError
import uniffi.livekit_datatrack.RustBuffer as RustBufferPushFrameErrorReason

internal interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`identity`: RustBuffer.ByValue,`uniffiOutReturn`: RustBuffer,uniffiCallStatus: UniffiRustCallStatus,)
}
