package io.livekit.uniffi

/**
 * Options used when sending text data.
 */
data class StreamTextOptions (

    /**
     * The topic under which to publish the data.
     */
    var topic: kotlin.String,

    /**
     * Additional attributes to use for the stream.
     */
    var attributes: Map<kotlin.String, kotlin.String>,

    /**
     * If specified, the message will be sent to the specified participants.
     * Otherwise, the message will be sent to all participants in the room.
     */
    var destinationIdentities: List<kotlin.String> = listOf(),

    /**
     * Override the stream ID for the message.
     */
    var id: kotlin.String? = null,

    /**
     * The operation type for the stream.
     */
    var operationType: OperationType? = null,

    /**
     * The version of this stream.
     */
    var version: Int? = null,

    /**
     * ID of a stream this one replies to.
     */
    var replyToStreamId: kotlin.String? = null,

    /**
     * IDs of streams attached to the message.
     */
    var attachedStreamIds: List<kotlin.String> = listOf(),

    /**
     * Set to true if this stream is considered model generated.
     */
    var generated: Boolean? = null,

    /**
     * Enable compression for this stream.
     */
    var compress: Boolean? = null,

    /**
     * Identity of the sender of the stream.
     */
    var senderIdentity: kotlin.String? = null,

) {
    /**
     * Left empty so helpers can be declared as extensions on the companion and called as
     * StreamTextOptions.name(...). Since every field is a var, equals and hashCode follow current
     * values, so mutating an instance used as a hash key breaks lookup.
     */
    companion object
}
