package io.livekit.uniffi

// Room authorization info or restrictions for a participant.
data class VideoGrants(
    var roomCreate: kotlin.Boolean,
    var roomList: kotlin.Boolean,
    var roomRecord: kotlin.Boolean,
    var roomAdmin: kotlin.Boolean,
    var roomJoin: kotlin.Boolean,
    var room: kotlin.String,
    var destinationRoom: kotlin.String,
    var canPublish: kotlin.Boolean,
    // allow (true) or deny (false) the participant from subscribing to
    // tracks from other participants.
    var canSubscribe: kotlin.Boolean,
    // allow participant to publish data
    var canPublishData: kotlin.Boolean,
    // sources that the participant can publish
    var canPublishSources: kotlin.collections.List<kotlin.String>,
    var canUpdateOwnMetadata: kotlin.Boolean,
    var ingressAdmin: kotlin.Boolean,
    var hidden: kotlin.Boolean,
    // indicates to the room that current participant is a recorder
    var recorder: kotlin.Boolean,
) {
    /**
     * An empty companion still lets extensions be declared on VideoGrants.Companion. All fields
     * are var, so equals and hashCode change after mutation, and a mutated instance is lost inside
     * hash-based sets or maps.
     */
    companion object
}
