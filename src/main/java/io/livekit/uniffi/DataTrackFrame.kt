/*
 * Carries a frame's payload bytes and an optional timestamp; the generated equals compares the
 * ByteArray by reference, not by content.
 */
package io.livekit.uniffi

data class DataTrackFrame (
    var payload: kotlin.ByteArray, 
    var userTimestamp: kotlin.ULong? 
) {
    companion object
}
