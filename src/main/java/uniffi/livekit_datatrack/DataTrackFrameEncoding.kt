package uniffi.livekit_datatrack

// Data track frame payload encoding.
sealed class DataTrackFrameEncoding() {
    
    // ROS 1 message format.
    object Ros1 : DataTrackFrameEncoding()
    
    // Common Data Representation (CDR).
    object Cdr : DataTrackFrameEncoding()
    
    // Google Protocol Buffers.
    object Protobuf : DataTrackFrameEncoding()
    
    // FlatBuffer.
    object Flatbuffer : DataTrackFrameEncoding()
    
    // Compact Binary Object Representation (CBOR)
    object Cbor : DataTrackFrameEncoding()
    
    // MessagePack.
    object Msgpack : DataTrackFrameEncoding()
    
    // JavaScript Object Notation (JSON).
    object Json : DataTrackFrameEncoding()
    
    // Other frame encoding not listed here.
    object Other : DataTrackFrameEncoding()
    
    // Custom defined frame encoding.
    data class Custom(val v1: kotlin.String
    ) : DataTrackFrameEncoding() {
        /**
         * Custom keeps its encoding name in v1, and equality compares that string.
         */
        companion object
    }
    
    
    /**
     * This empty companion lets extension members be declared on the type itself.
     */
    companion object
}
