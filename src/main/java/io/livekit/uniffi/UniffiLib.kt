/*
 * Declares the JNA direct-mapped entry points into the livekit_uniffi native library and performs
 * the one-time setup that must happen before any call into it. On first access to UniffiLib, the
 * init block binds every external function to the library's symbols, installs the Kotlin callback
 * vtables and initializes the two other generated packages. Synchronous calls take a
 * UniffiRustCallStatus out-parameter that Rust fills in. Asynchronous calls return a future
 * handle, which callers drive through the rust_future poll, complete and free functions at the
 * end. The RustBuffer functions allocate, grow and release the byte buffers that carry serialized
 * arguments and results, and CLEANER is a shared helper built lazily.
 */
package io.livekit.uniffi

import com.sun.jna.Native

/**
 * As a Kotlin object, its init runs once, under JVM class-initialization locking, the first time
 * any member is touched, so no caller needs to trigger setup explicitly. If any step of init
 * throws, the JVM raises ExceptionInInitializerError on that access and NoClassDefFoundError on
 * later ones, and no binding below can be used for the rest of the process.
 */
internal object UniffiLib {
    // Binds the native methods below, installs the callback vtables and initializes dependent components.
    init {
        // Registration must come first. With JNA direct mapping an external function has no native
        // body until Native.register binds it, so any step below that calls into this object would
        // fail with UnsatisfiedLinkError if this line moved down. The library name is whatever
        // findLibraryName returns for the component name given here.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "livekit_uniffi"))
        // Each of the five callback-interface objects receives this object, through which the
        // init_callback_vtable functions declared below are reachable. Doing this at load time
        // puts the tables in place before any constructor that takes a delegate handle can run.
        uniffiCallbackInterfaceIncomingDataStreamManagerDelegate.register(this)
        uniffiCallbackInterfaceLocalDataTrackManagerDelegate.register(this)
        uniffiCallbackInterfaceOutgoingDataStreamManagerDelegate.register(this)
        uniffiCallbackInterfaceRemoteDataTrackManagerDelegate.register(this)
        uniffiCallbackInterfaceRemoteParticipantRegistryDelegate.register(this)
        // The two other generated packages are initialized after this library is bound. Several
        // signatures here take uniffi.livekit_common.RustBuffer.ByValue for packet and data
        // arguments, so this package depends on that package's types.
        uniffi.livekit_common.uniffiEnsureInitialized()
        uniffi.livekit_datatrack.uniffiEnsureInitialized()
    }

    /**
     * Every exported Rust object follows one pattern: clone_* takes a handle and returns a new
     * handle to the same object, free_* releases one handle, and method_* functions take the
     * handle as ptr. Each handle obtained from a constructor or a clone must be freed exactly
     * once.
     */
    external fun uniffi_livekit_uniffi_fn_clone_bytestreamreader(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_bytestreamreader(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * A call with a uniffi_out_err parameter is synchronous. Rust writes success, error or panic
     * into that status, and the returned RustBuffer may be read only after the status reports
     * success. A result such as this info comes back serialized inside the buffer, which the
     * caller then owns and must release with ffi_livekit_uniffi_rustbuffer_free.
     */
    external fun uniffi_livekit_uniffi_fn_method_bytestreamreader_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Calls that take no status argument and return Long are async Rust functions, and the Long is
     * a future handle. The caller drives it with ffi_livekit_uniffi_rust_future_poll_* until it is
     * ready, reads it with the complete_* variant that matches the result type, then releases it
     * with free_*. Errors from such a call appear in complete_*, not here.
     */
    external fun uniffi_livekit_uniffi_fn_method_bytestreamreader_next(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_bytestreamreader_read_all(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_incomingdatastreammanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_incomingdatastreammanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Constructors take the delegate as a Long handle rather than an object. Non-primitive
     * arguments such as maxPayloadByteLength travel serialized in a RustBuffer, and ownership of
     * that buffer passes to Rust with the call, so the caller must not free it afterwards.
     */
    external fun uniffi_livekit_uniffi_fn_constructor_incomingdatastreammanager_new(`delegate`: Long, `maxPayloadByteLength`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_all_streams(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_streams_from(`ptr`: Long, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * This one call uses two buffer types. packet must be built with the livekit_common package's
     * RustBuffer, while encryptionType uses this package's RustBuffer, so passing the wrong one is
     * a compile error.
     */
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_handle_packet_received(`ptr`: Long, `packet`: uniffi.livekit_common.RustBuffer.ByValue, `encryptionType`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_open_stream_count(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_incomingdatastreammanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_incomingdatastreammanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Installs the vtable structure through which Rust calls a Kotlin implementation of this
     * delegate. A JNA Structure's memory belongs to the Java object that holds it, so that object
     * has to stay reachable for as long as Rust may call through the table.
     */
    external fun uniffi_livekit_uniffi_fn_init_callback_vtable_incomingdatastreammanagerdelegate(`vtable`: UniffiVTableCallbackInterfaceIncomingDataStreamManagerDelegate)
    /**
     * These delegate method_* functions let Kotlin invoke a delegate that lives behind a Rust
     * handle. The opposite direction, Rust calling a Kotlin delegate, goes through the vtable
     * installed above. Here reader is an object handle, while identity is a serialized buffer that
     * the call consumes.
     */
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_byte_stream_opened(`ptr`: Long, `reader`: Long, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_text_stream_opened(`ptr`: Long, `reader`: Long, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_stream_closed(`ptr`: Long, `streamId`: RustBuffer.ByValue, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_clone_textstreamreader(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_textstreamreader(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_textstreamreader_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_method_textstreamreader_next(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_textstreamreader_read_all(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_bytestreamwriter(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_bytestreamwriter(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * close and close_with_reason are async even though they return nothing. The Long is a future
     * handle, finished through the void poll, complete and free functions, and only complete_void
     * reveals whether closing failed.
     */
    external fun uniffi_livekit_uniffi_fn_method_bytestreamwriter_close(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason(`ptr`: Long, `reason`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_bytestreamwriter_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * is_open is also async, so its boolean result is not returned directly. The caller reads it
     * through one of the byte-sized future complete functions below.
     */
    external fun uniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_bytestreamwriter_write(`ptr`: Long, `data`: uniffi.livekit_common.RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_outgoingdatastreammanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_constructor_outgoingdatastreammanager_new(`delegate`: Long, `registry`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_bytes(`ptr`: Long, `data`: uniffi.livekit_common.RustBuffer.ByValue, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_file(`ptr`: Long, `path`: RustBuffer.ByValue, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_text(`ptr`: Long, `text`: RustBuffer.ByValue, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_bytes(`ptr`: Long, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_text(`ptr`: Long, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_outgoingdatastreammanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_init_callback_vtable_outgoingdatastreammanagerdelegate(`vtable`: UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate)
    /**
     * Unlike the local data-track delegate's on_packets_available further down, which is
     * synchronous and reports through a status, this variant takes no status and returns a future
     * handle. The caller must finish that future through the rust_future functions before treating
     * the packets as handled.
     */
    external fun uniffi_livekit_uniffi_fn_method_outgoingdatastreammanagerdelegate_on_packets_available(`ptr`: Long, `packets`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_clone_remoteparticipantregistrydelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_remoteparticipantregistrydelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_init_callback_vtable_remoteparticipantregistrydelegate(`vtable`: UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate)
    /**
     * Returns a plain Int, so there is no buffer to free, but the value is valid only when the
     * status reports success.
     */
    external fun uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_client_protocol(`ptr`: Long, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Int
    external fun uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_capabilities(`ptr`: Long, `identity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_identities(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_clone_textstreamwriter(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_textstreamwriter(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_textstreamwriter_close(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_textstreamwriter_close_with_reason(`ptr`: Long, `reason`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_textstreamwriter_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_method_textstreamwriter_is_open(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_textstreamwriter_write(`ptr`: Long, `text`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_clone_incomingstreamqueue(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_incomingstreamqueue(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Closing a queue is synchronous, while reading from it is async. next_closed_stream and
     * next_opened_stream return future handles that must be awaited and freed like any other.
     */
    external fun uniffi_livekit_uniffi_fn_method_incomingstreamqueue_close(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_closed_stream(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_opened_stream(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_outgoingpacketqueue(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_outgoingpacketqueue(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_close(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_next_packets(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_localdatatrack(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_localdatatrack(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrack_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Booleans cross the boundary as a Byte and must be converted by the caller. As with every
     * call that takes a status, the byte means something only after the status has been checked.
     */
    external fun uniffi_livekit_uniffi_fn_method_localdatatrack_is_published(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    /**
     * try_push is synchronous and returns nothing, so any failure to push the frame shows up only
     * as an error in the status.
     */
    external fun uniffi_livekit_uniffi_fn_method_localdatatrack_try_push(`ptr`: Long, `frame`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrack_unpublish(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrack_wait_for_unpublish(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_localdatatrackmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_localdatatrackmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    /**
     * encryptionProvider is passed in a RustBuffer rather than as a handle, so it is serialized
     * like any other compound argument and consumed by the call.
     */
    external fun uniffi_livekit_uniffi_fn_constructor_localdatatrackmanager_new(`delegate`: Long, `encryptionProvider`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * publish_track and publish_responses_for_sync_state are async and return future handles. The
     * handle_* and republish_tracks calls are synchronous and report through the status.
     */
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_publish_response(`ptr`: Long, `res`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_request_response(`ptr`: Long, `res`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_responses_for_sync_state(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_track(`ptr`: Long, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanager_republish_tracks(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_clone_localdatatrackmanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_localdatatrackmanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_init_callback_vtable_localdatatrackmanagerdelegate(`vtable`: UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_signal_request(`ptr`: Long, `request`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_packets_available(`ptr`: Long, `packets`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_clone_datatrackstream(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_datatrackstream(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_datatrackstream_next(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_remotedatatrack(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_remotedatatrack(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_info(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_is_published(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_publisher_identity(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_set_pipeline_options(`ptr`: Long, `options`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * subscribe and subscribe_with_options are both async. The options variant also consumes a
     * serialized options buffer.
     */
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe_with_options(`ptr`: Long, `options`: RustBuffer.ByValue): Long
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrack_wait_for_unpublish(`ptr`: Long): Long
    external fun uniffi_livekit_uniffi_fn_clone_remotedatatrackmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_remotedatatrackmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_constructor_remotedatatrackmanager_new(`delegate`: Long, `decryptionProvider`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_packet_received(`ptr`: Long, `packet`: uniffi.livekit_common.RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_sfu_join_response(`ptr`: Long, `res`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_sfu_participant_update(`ptr`: Long, `res`: RustBuffer.ByValue, `localParticipantIdentity`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_handle_subscriber_handles(`ptr`: Long, `res`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanager_resend_subscription_updates(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_clone_remotedatatrackmanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun uniffi_livekit_uniffi_fn_free_remotedatatrackmanagerdelegate(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_init_callback_vtable_remotedatatrackmanagerdelegate(`vtable`: UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_signal_request(`ptr`: Long, `request`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_published(`ptr`: Long, `track`: Long, uniffi_out_err: UniffiRustCallStatus)
    external fun uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_unpublished(`ptr`: Long, `sid`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * These are free functions that belong to no object. The token helpers take and return
     * serialized buffers, and each result buffer becomes the caller's to free once the status
     * reports success.
     */
    external fun uniffi_livekit_uniffi_fn_func_token_claims_from_unverified(`token`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_func_token_generate(`options`: RustBuffer.ByValue, `credentials`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_func_token_verify(`token`: RustBuffer.ByValue, `credentials`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_func_build_version(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * The polled_* functions return their result serialized in a RustBuffer rather than as a
     * single object handle. The outgoing variant takes the registry as a Long object handle.
     */
    external fun uniffi_livekit_uniffi_fn_func_polled_incoming_data_stream_manager(`maxPayloadByteLength`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_func_polled_outgoing_data_stream_manager(`registry`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_livekit_uniffi_fn_func_log_forward_bootstrap(`level`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * log_forward_receive is async and takes no arguments. Each call yields a new future handle,
     * which needs its own poll, complete and free cycle.
     */
    external fun uniffi_livekit_uniffi_fn_func_log_forward_receive(): Long
    /**
     * Returns a caller-owned buffer with room for size bytes and reports any failure through the
     * status.
     */
    external fun ffi_livekit_uniffi_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Builds a RustBuffer from the bytes described by a ForeignBytes structure. The result must
     * later be either freed or handed to Rust as an argument, not both.
     */
    external fun ffi_livekit_uniffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Releases a buffer that Rust returned. Each buffer must be freed exactly once, and never
     * after it has been passed back to Rust as an argument, because that argument already gave up
     * ownership.
     */
    external fun ffi_livekit_uniffi_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus)
    /**
     * Reserves room for additional more bytes and returns the resulting buffer. buf is passed by
     * value and consumed, so only the returned buffer may be used or freed afterwards.
     */
    external fun ffi_livekit_uniffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue, `additional`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Each result type has a family of four functions. poll registers callback with callbackData,
     * which Rust invokes when the future is ready or should be polled again. complete reads the
     * result and fills the status, cancel asks the future to stop, and free releases it. The
     * required order is to poll until ready, complete once, then free once, using the family that
     * matches the call's return type.
     */
    external fun ffi_livekit_uniffi_rust_future_poll_u8(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    /**
     * cancel does not release the handle, so free still has to be called afterwards.
     */
    external fun ffi_livekit_uniffi_rust_future_cancel_u8(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_u8(`handle`: Long)
    /**
     * Unsigned and signed results of the same width share one Kotlin type, so the caller must
     * reinterpret the bits. For example, a Rust u8 of 255 arrives here as the Byte -1, and 255 is
     * recovered with toUByte() or b.toInt() and 0xFF.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_u8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    external fun ffi_livekit_uniffi_rust_future_poll_i8(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_i8(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_i8(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_i8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Byte
    external fun ffi_livekit_uniffi_rust_future_poll_u16(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_u16(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_u16(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_u16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Short
    external fun ffi_livekit_uniffi_rust_future_poll_i16(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_i16(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_i16(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_i16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Short
    external fun ffi_livekit_uniffi_rust_future_poll_u32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_u32(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_u32(`handle`: Long)
    /**
     * u32 results arrive as Int in the same way. For example, 4294967295 comes back as -1 and is
     * recovered with toUInt() or by masking with 0xFFFFFFFFL.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_u32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Int
    external fun ffi_livekit_uniffi_rust_future_poll_i32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_i32(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_i32(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_i32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Int
    external fun ffi_livekit_uniffi_rust_future_poll_u64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_u64(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_u64(`handle`: Long)
    /**
     * u64 has no wider signed type to widen into. A value of 2^64 - 1 arrives as the Long -1, and
     * only ULong or unsigned helpers read it correctly.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_u64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun ffi_livekit_uniffi_rust_future_poll_i64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_i64(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_i64(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_i64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    external fun ffi_livekit_uniffi_rust_future_poll_f32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_f32(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_f32(`handle`: Long)
    /**
     * Floating-point results need no reinterpretation, because f32 maps directly to Float and f64
     * to Double.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_f32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Float
    external fun ffi_livekit_uniffi_rust_future_poll_f64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_f64(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_f64(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_complete_f64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Double
    external fun ffi_livekit_uniffi_rust_future_poll_rust_buffer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_rust_buffer(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_rust_buffer(`handle`: Long)
    /**
     * Async functions whose result is a compound value serialized into a buffer finish here. The
     * returned buffer belongs to the caller and must be freed after it is read.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_rust_buffer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun ffi_livekit_uniffi_rust_future_poll_void(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long)
    external fun ffi_livekit_uniffi_rust_future_cancel_void(`handle`: Long)
    external fun ffi_livekit_uniffi_rust_future_free_void(`handle`: Long)
    /**
     * Async functions with no result still finish through this call, because their errors, such as
     * those of the close calls above, appear only in the status filled here.
     */
    external fun ffi_livekit_uniffi_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus)

    /**
     * Built on first read rather than during init, and shared by every reader. Kotlin's default
     * lazy is synchronized, so concurrent first reads still produce a single instance.
     */
    internal val CLEANER by lazy { UniffiCleaner.create() }
}
