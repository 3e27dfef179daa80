package uniffi.livekit_datatrack

// Schema encoding for a data track frame.
sealed class DataTrackSchemaEncoding() {
    
    // Google Protocol Buffers.
    object Protobuf : DataTrackSchemaEncoding()
    
    // FlatBuffer.
    object Flatbuffer : DataTrackSchemaEncoding()
    
    // ROS 1 message.
    object Ros1Msg : DataTrackSchemaEncoding()
    
    // ROS 2 message.
    object Ros2Msg : DataTrackSchemaEncoding()
    
    // ROS 2 IDL.
    object Ros2Idl : DataTrackSchemaEncoding()
    
    // OMG IDL.
    object OmgIdl : DataTrackSchemaEncoding()
    
    // JSON Schema.
    object JsonSchema : DataTrackSchemaEncoding()
    
    // Other schema not listed here.
    object Other : DataTrackSchemaEncoding()
    
    // Custom defined schema encoding.
    data class Custom(val v1: kotlin.String
    ) : DataTrackSchemaEncoding() {
        /**
         * Custom keeps its schema name in v1, and equality compares that string.
         */
        companion object
    }
    
    
    /**
     * This empty companion lets extension members be declared on the type itself.
     */
    companion object
}
