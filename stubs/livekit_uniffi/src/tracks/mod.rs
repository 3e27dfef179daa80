//! Stand-in for the native core's data tracks: frames published and subscribed through a media
//! server. The signal messages and packets are the stand-in's own format, written down in wire.rs.
//!
//! Rules of the stand-in:
//! - A publish request waits PUBLISH_TIMEOUT (2 s) for its answer, a subscription
//!   SUBSCRIBE_TIMEOUT (2 s) for its subscriber handle. A publish that times out or is cancelled
//!   is withdrawn: its name is free again and a late answer to it is ignored.
//! - A local track hands each frame's packets to the delegate within `try_push`. Its frame queue
//!   holds one frame: a push made while the track's previous frame is still being encrypted or
//!   handed to the delegate (from another thread, or from inside the delegate) fails with
//!   `QueueFull`. A frame the encryption provider refuses is dropped with a warning.
//! - A remote track keeps at most `max_partial_frames` (default 8) frames half-built, dropping
//!   the oldest; a frame older than the last one completed is dropped, so frames come out in
//!   order. A stream holds at most `buffer_size` frames (default 16), dropping the oldest; once
//!   the track is withdrawn it gives the frames it still holds, then None.
mod local;
mod remote;
mod wire;

use std::sync::Arc;

use livekit_common::Bytes;
use livekit_datatrack::{
    DataTrackFrameEncoding, DataTrackSchemaEncoding, DataTrackSubscribeError, DecryptionProvider,
    EncryptionProvider, PublishError, PushFrameErrorReason,
};

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error)]
pub enum HandleSignalResponseError {
    #[error("cannot decode the message: {0}")]
    Decode(String),
    #[error("empty message")]
    EmptyMessage,
    #[error("unsupported message type: {0}")]
    UnsupportedType(String),
    #[error("internal error: {0}")]
    Internal(String),
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct DataTrackFrame {
    pub payload: Bytes,
    pub user_timestamp: Option<u64>,
}

#[derive(uniffi::Record, Clone, Debug, PartialEq)]
pub struct DataTrackSchemaId {
    pub name: String,
    pub encoding: DataTrackSchemaEncoding,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct DataTrackInfo {
    pub sid: String,
    pub name: String,
    pub uses_e2ee: bool,
    pub schema: Option<DataTrackSchemaId>,
    pub frame_encoding: Option<DataTrackFrameEncoding>,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct DataTrackOptions {
    pub name: String,
    pub schema: Option<DataTrackSchemaId>,
    pub frame_encoding: Option<DataTrackFrameEncoding>,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct DataTrackSubscribeOptions {
    pub buffer_size: u32,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct RemoteDataTrackPipelineOptions {
    pub max_partial_frames: u32,
}

/// Hands the local manager's signal requests and packets to the connection.
#[uniffi::export(with_foreign)]
pub trait LocalDataTrackManagerDelegate: Send + Sync {
    fn on_signal_request(&self, request: Vec<u8>);
    fn on_packets_available(&self, packets: Vec<Bytes>);
}

/// Hands the remote manager's signal requests to the connection and tells of remote tracks.
#[uniffi::export(with_foreign)]
pub trait RemoteDataTrackManagerDelegate: Send + Sync {
    fn on_signal_request(&self, request: Vec<u8>);
    fn on_track_published(&self, track: Arc<RemoteDataTrack>);
    fn on_track_unpublished(&self, sid: String);
}

#[derive(uniffi::Object)]
pub struct LocalDataTrackManager {
    inner: Arc<local::LocalInner>,
}

#[uniffi::export(async_runtime = "tokio")]
impl LocalDataTrackManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn LocalDataTrackManagerDelegate>,
        encryption_provider: Option<Arc<dyn EncryptionProvider>>,
    ) -> Arc<Self> {
        Arc::new(Self { inner: Arc::new(local::LocalInner::new(delegate, encryption_provider)) })
    }
    pub fn handle_sfu_publish_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        self.inner.handle_publish_response(&res)
    }
    pub fn handle_sfu_request_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        self.inner.handle_request_response(&res)
    }
    pub async fn publish_responses_for_sync_state(&self) -> Vec<Vec<u8>> {
        self.inner.sync_state_responses()
    }
    pub async fn publish_track(&self, options: DataTrackOptions) -> Result<Arc<LocalDataTrack>, PublishError> {
        let shared = self.inner.publish(options).await?;
        Ok(Arc::new(LocalDataTrack { shared, manager: self.inner.clone() }))
    }
    pub fn republish_tracks(&self) {
        self.inner.republish()
    }
}

#[derive(uniffi::Object)]
pub struct LocalDataTrack {
    shared: Arc<local::LocalTrackShared>,
    manager: Arc<local::LocalInner>,
}

#[uniffi::export]
impl LocalDataTrack {
    pub fn info(&self) -> DataTrackInfo {
        self.shared.info()
    }
    pub fn is_published(&self) -> bool {
        self.shared.is_published()
    }
    pub fn try_push(&self, frame: DataTrackFrame) -> Result<(), PushFrameErrorReason> {
        self.shared.push(&self.manager, frame)
    }
    pub fn unpublish(&self) {
        self.shared.unpublish(&self.manager)
    }
    pub async fn wait_for_unpublish(&self) {
        self.shared.wait_for_unpublish().await
    }
}

#[derive(uniffi::Object)]
pub struct RemoteDataTrackManager {
    inner: remote::RemoteInner,
}

#[uniffi::export]
impl RemoteDataTrackManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn RemoteDataTrackManagerDelegate>,
        decryption_provider: Option<Arc<dyn DecryptionProvider>>,
    ) -> Arc<Self> {
        Arc::new(Self { inner: remote::RemoteInner::new(delegate, decryption_provider) })
    }
    pub fn handle_packet_received(&self, packet: Bytes) {
        self.inner.handle_packet(&packet.0)
    }
    pub fn handle_sfu_join_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        self.inner.handle_join_response(&res)
    }
    pub fn handle_sfu_participant_update(
        &self,
        res: Vec<u8>,
        local_participant_identity: String,
    ) -> Result<(), HandleSignalResponseError> {
        self.inner.handle_participant_update(&res, &local_participant_identity)
    }
    pub fn handle_subscriber_handles(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        self.inner.handle_subscriber_handles(&res)
    }
    pub fn resend_subscription_updates(&self) {
        self.inner.resend_subscriptions()
    }
}

#[derive(uniffi::Object)]
pub struct RemoteDataTrack {
    shared: Arc<remote::RemoteTrackShared>,
}

#[uniffi::export(async_runtime = "tokio")]
impl RemoteDataTrack {
    pub fn info(&self) -> DataTrackInfo {
        self.shared.info.clone()
    }
    pub fn is_published(&self) -> bool {
        self.shared.is_published()
    }
    pub fn publisher_identity(&self) -> String {
        self.shared.publisher.clone()
    }
    pub fn set_pipeline_options(&self, options: RemoteDataTrackPipelineOptions) {
        self.shared.set_max_partial_frames(options.max_partial_frames)
    }
    pub async fn subscribe(&self) -> Result<Arc<DataTrackStream>, DataTrackSubscribeError> {
        self.subscribe_with_options(DataTrackSubscribeOptions { buffer_size: remote::DEFAULT_BUFFER_SIZE }).await
    }
    pub async fn subscribe_with_options(
        &self,
        options: DataTrackSubscribeOptions,
    ) -> Result<Arc<DataTrackStream>, DataTrackSubscribeError> {
        let shared = self.shared.subscribe(options.buffer_size).await?;
        Ok(Arc::new(DataTrackStream { shared }))
    }
    pub async fn wait_for_unpublish(&self) {
        self.shared.wait_for_unpublish().await
    }
}

#[derive(uniffi::Object)]
pub struct DataTrackStream {
    shared: Arc<remote::StreamShared>,
}

#[uniffi::export]
impl DataTrackStream {
    pub async fn next(&self) -> Option<DataTrackFrame> {
        self.shared.next().await
    }
}
