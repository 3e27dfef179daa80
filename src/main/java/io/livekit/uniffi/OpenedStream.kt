package io.livekit.uniffi

data class OpenedStream (
    var `identity`: kotlin.String
    , 
    var `byteReader`: ByteStreamReader?
    , 
    var `textReader`: TextStreamReader?
    
): Disposable{
    

    

    
    @Suppress("UNNECESSARY_SAFE_CALL") // codegen is much simpler if we unconditionally emit safe calls here
    override fun destroy() {
        
    Disposable.destroy(
        this.`identity`,
        this.`byteReader`,
        this.`textReader`
    )
    }
    
    companion object
}
