package io.livekit.uniffi

data class PolledOutgoingDataStreamManager (
    var `manager`: OutgoingDataStreamManager
    , 
    var `packets`: OutgoingPacketQueue
    
): Disposable{
    

    

    
    @Suppress("UNNECESSARY_SAFE_CALL") // codegen is much simpler if we unconditionally emit safe calls here
    override fun destroy() {
        
    Disposable.destroy(
        this.`manager`,
        this.`packets`
    )
    }
    
    companion object
}
