package io.livekit.uniffi

data class PolledIncomingDataStreamManager (
    var `manager`: IncomingDataStreamManager
    , 
    var `streams`: IncomingStreamQueue
    
): Disposable{
    

    

    
    @Suppress("UNNECESSARY_SAFE_CALL") // codegen is much simpler if we unconditionally emit safe calls here
    override fun destroy() {
        
    Disposable.destroy(
        this.`manager`,
        this.`streams`
    )
    }
    
    companion object
}
