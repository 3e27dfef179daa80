package io.livekit.uniffi

/**
 * Information about a text stream.
 */
data class TextStreamInfo (

    /**
     * ID of the stream.
     */
    var id: kotlin.String,

    /**
     * Topic of the stream.
     */
    var topic: kotlin.String,

    /**
     * Timestamp (in milliseconds) when the stream began.
     */
    var timestampMs: kotlin.Long,

    /**
     * Total expected size, if known.
     */
    var totalLength: kotlin.ULong?,

    /**
     * Additional user-defined attributes associated with the stream.
     */
    var attributes: Map<kotlin.String, kotlin.String>,

    /**
     * MIME type.
     */
    var mimeType: kotlin.String,

    /**
     * The type of operation this stream represents.
     */
    var operationType: OperationType,

    /**
     * The version of this stream.
     */
    var version: kotlin.Int,

    /**
     * If specified, this stream is a reply to the stream with the specified ID.
     */
    var replyToStreamId: kotlin.String?,

    /**
     * IDs of streams attached to this one.
     */
    var attachedStreamIds: List<kotlin.String>,

    /**
     * Indicates if this stream is considered model generated.
     */
    var generated: kotlin.Boolean,

    /**
     * How the data is encrypted.
     */
    var encryptionType: EncryptionType,

) {
    /**
     * Empty so extensions on TextStreamInfo.Companion can be called through the type name. equals
     * and hashCode cover every field, including the mutable ones, so changing an instance stored
     * in a set or map makes it unfindable.
     */
    companion object
}
