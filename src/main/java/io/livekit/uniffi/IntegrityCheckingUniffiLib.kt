/*
 * Binds a set of no-argument native functions, each returning an Int, to the shared library found
 * for the component "livekit_uniffi", using JNA direct mapping. Loading and binding happen once,
 * in the object's initializer, the first time any member is touched. Right after binding, the
 * object passes itself to uniffiCheckContractApiVersion. By name, the externals fall into three
 * groups (free functions, object and delegate methods, and constructors), followed by one contract
 * version entry at the end. The object only declares these entry points and reads none of their
 * values itself, so the first caller to touch it pays the library load cost.
 */
package io.livekit.uniffi

import com.sun.jna.Native

// A JNA Library to expose the extern-C FFI definitions.

internal object IntegrityCheckingUniffiLib {
    /**
     * Kotlin runs this initializer once, under the JVM's class initialization lock, on first
     * access to the object. If it throws, that first access fails with ExceptionInInitializerError
     * and every later access fails with NoClassDefFoundError, so a library that cannot be loaded
     * or checked makes the whole object unusable rather than failing one call at a time.
     */
    init {
        // Native.register links every external fun declared in this class to the symbol of the
        // same name in the library named by findLibraryName. A library or symbol that cannot be
        // found raises UnsatisfiedLinkError here, so each Kotlin name below must match an exported
        // symbol exactly, character for character.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "livekit_uniffi"))
        
        // This call comes after registration, so every external fun is already bound when the
        // check receives this object. Moving it above Native.register would hand over an object
        // whose externals are not yet linked.
        uniffiCheckContractApiVersion(this)
    }

    /**
     * Each declaration takes no arguments and returns a Kotlin Int, which JNA passes as a 32-bit
     * signed value. The function name is the native symbol, so renaming the Kotlin function breaks
     * linking.
     */
    external fun uniffi_livekit_uniffi_checksum_func_token_claims_from_unverified(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_token_generate(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_token_verify(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_build_version(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_polled_incoming_data_stream_manager(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_polled_outgoing_data_stream_manager(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_log_forward_bootstrap(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_func_log_forward_receive(
    ): Int
    /**
     * Entries from here onward carry "method" in their names and follow the free-function entries
     * above. Their order has no effect on binding, which goes by name alone.
     */
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamreader_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamreader_next(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamreader_read_all(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanager_abort_all_streams(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanager_abort_streams_from(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanager_handle_packet_received(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanager_open_stream_count(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanagerdelegate_on_byte_stream_opened(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanagerdelegate_on_text_stream_opened(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingdatastreammanagerdelegate_on_stream_closed(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamreader_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamreader_next(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamreader_read_all(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamwriter_close(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamwriter_close_with_reason(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamwriter_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamwriter_is_open(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_bytestreamwriter_write(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanager_send_bytes(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanager_send_file(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanager_send_text(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanager_stream_bytes(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanager_stream_text(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingdatastreammanagerdelegate_on_packets_available(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remoteparticipantregistrydelegate_remote_client_protocol(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remoteparticipantregistrydelegate_remote_capabilities(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remoteparticipantregistrydelegate_remote_identities(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamwriter_close(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamwriter_close_with_reason(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamwriter_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamwriter_is_open(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_textstreamwriter_write(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingstreamqueue_close(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingstreamqueue_next_closed_stream(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_incomingstreamqueue_next_opened_stream(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingpacketqueue_close(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_outgoingpacketqueue_next_packets(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrack_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrack_is_published(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrack_try_push(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrack_unpublish(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrack_wait_for_unpublish(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanager_handle_sfu_publish_response(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanager_handle_sfu_request_response(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanager_publish_responses_for_sync_state(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanager_publish_track(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanager_republish_tracks(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanagerdelegate_on_signal_request(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_localdatatrackmanagerdelegate_on_packets_available(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_datatrackstream_next(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_info(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_is_published(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_publisher_identity(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_set_pipeline_options(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_subscribe(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_subscribe_with_options(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrack_wait_for_unpublish(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanager_handle_packet_received(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanager_handle_sfu_join_response(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanager_handle_sfu_participant_update(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanager_handle_subscriber_handles(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanager_resend_subscription_updates(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanagerdelegate_on_signal_request(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanagerdelegate_on_track_published(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_method_remotedatatrackmanagerdelegate_on_track_unpublished(
    ): Int
    /**
     * The four constructor entries have the same no-argument Int shape as the method entries
     * above.
     */
    external fun uniffi_livekit_uniffi_checksum_constructor_incomingdatastreammanager_new(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_constructor_outgoingdatastreammanager_new(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_constructor_localdatatrackmanager_new(
    ): Int
    external fun uniffi_livekit_uniffi_checksum_constructor_remotedatatrackmanager_new(
    ): Int
    /**
     * This entry is bound in the same register call as the rest, and it is the only one whose name
     * starts with ffi_ instead of uniffi_.
     */
    external fun ffi_livekit_uniffi_uniffi_contract_version(
    ): Int
    
}
