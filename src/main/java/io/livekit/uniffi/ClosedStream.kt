/*
 * Pairs a stream id with an identity as a mutable value whose equality compares both strings.
 */
package io.livekit.uniffi

data class ClosedStream (
    var streamId: kotlin.String, 
    var identity: kotlin.String
) {
    companion object
}
