/*
 * Asynchronous native callback shape: it has no call status, and completion goes through the
 * future callback with its callback data, plus a dropped-callback struct.
 */
package io.livekit.uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`packets`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,`uniffiOutDroppedCallback`: UniffiForeignFutureDroppedCallbackStruct,)
}
