/*
 * Holds the connection produced by a connect call; destroying this result releases that connection
 * through Disposable.
 */
package uniffi.livekit_net

data class WsConnectResult (
    var `connection`: WsConnection
): Disposable {
    override fun destroy() {
        Disposable.destroy(
            
            this.`connection`
        )
    }
    
    companion object
}
