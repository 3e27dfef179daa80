/*
 * Holds eleven mutable claim values as a data class, so equality, hashing and copy use every
 * field, and only roomConfiguration may be null.
 */
package io.livekit.uniffi

data class Claims (
    var exp: kotlin.ULong, 
    var iss: kotlin.String, 
    var nbf: kotlin.ULong, 
    var sub: kotlin.String, 
    var name: kotlin.String, 
    var video: VideoGrants, 
    var sip: SipGrants, 
    var sha256: kotlin.String, 
    var metadata: kotlin.String, 
    var attributes: kotlin.collections.Map<kotlin.String, kotlin.String>, 
    var roomConfiguration: RoomConfiguration? 
) {
    companion object
}
