/*
 * Binds, through JNA direct mapping, no-argument native functions that each return an Int. Eleven
 * of them give a checksum for one exported function or method, and the last gives the contract
 * version.
 */
package uniffi.livekit_net

import com.sun.jna.Native

// Low-level interface to the native checksum functions and the contract version.
// Loading this object registers the library and checks the contract version.
object IntegrityCheckingUniffiLib {
    init {
        // Registration has to come first, because calling an external function in this object
        // before it is bound throws an UnsatisfiedLinkError.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "livekit_net"))
        
        uniffiCheckContractApiVersion(this)
    }

    /**
     * The checksum functions take no arguments, and each returns a plain Int that callers can
     * compare against an expected value.
     */
    external fun uniffi_livekit_net_checksum_func_has_http_client(
    ): Int
    external fun uniffi_livekit_net_checksum_func_has_ws_client(
    ): Int
    external fun uniffi_livekit_net_checksum_func_self_test_http_get(
    ): Int
    external fun uniffi_livekit_net_checksum_func_self_test_ws_echo(
    ): Int
    external fun uniffi_livekit_net_checksum_func_set_http_client(
    ): Int
    external fun uniffi_livekit_net_checksum_func_set_ws_client(
    ): Int
    external fun uniffi_livekit_net_checksum_method_httpclient_request(
    ): Int
    external fun uniffi_livekit_net_checksum_method_wsclient_connect(
    ): Int
    external fun uniffi_livekit_net_checksum_method_wsconnection_send(
    ): Int
    external fun uniffi_livekit_net_checksum_method_wsconnection_recv(
    ): Int
    external fun uniffi_livekit_net_checksum_method_wsconnection_close(
    ): Int
    external fun ffi_livekit_net_uniffi_contract_version(
    ): Int
    
}
