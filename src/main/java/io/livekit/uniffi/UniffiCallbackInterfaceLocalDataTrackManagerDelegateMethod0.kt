package io.livekit.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Callback
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackFrameEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSchemaEncoding
import uniffi.livekit_datatrack.RustBuffer as RustBufferDataTrackSubscribeError
import uniffi.livekit_datatrack.RustBuffer as RustBufferDecryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferEncryptionProvider
import uniffi.livekit_datatrack.RustBuffer as RustBufferPublishError
import uniffi.livekit_datatrack.RustBuffer as RustBufferPushFrameErrorReason

internal interface UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`request`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,)
}
