//! Stand-in for the native core's data tracks: frames published and subscribed through a media
//! server.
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
pub struct LocalDataTrackManager {}

#[uniffi::export]
impl LocalDataTrackManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn LocalDataTrackManagerDelegate>,
        encryption_provider: Option<Arc<dyn EncryptionProvider>>,
    ) -> Arc<Self> {
        let _ = (delegate, encryption_provider);
        unimplemented!()
    }
    pub fn handle_sfu_publish_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        let _ = res;
        unimplemented!()
    }
    pub fn handle_sfu_request_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        let _ = res;
        unimplemented!()
    }
    pub async fn publish_responses_for_sync_state(&self) -> Vec<Vec<u8>> {
        unimplemented!()
    }
    pub async fn publish_track(&self, options: DataTrackOptions) -> Result<Arc<LocalDataTrack>, PublishError> {
        let _ = options;
        unimplemented!()
    }
    pub fn republish_tracks(&self) {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct LocalDataTrack {}

#[uniffi::export]
impl LocalDataTrack {
    pub fn info(&self) -> DataTrackInfo {
        unimplemented!()
    }
    pub fn is_published(&self) -> bool {
        unimplemented!()
    }
    pub fn try_push(&self, frame: DataTrackFrame) -> Result<(), PushFrameErrorReason> {
        let _ = frame;
        unimplemented!()
    }
    pub fn unpublish(&self) {
        unimplemented!()
    }
    pub async fn wait_for_unpublish(&self) {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct RemoteDataTrackManager {}

#[uniffi::export]
impl RemoteDataTrackManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn RemoteDataTrackManagerDelegate>,
        decryption_provider: Option<Arc<dyn DecryptionProvider>>,
    ) -> Arc<Self> {
        let _ = (delegate, decryption_provider);
        unimplemented!()
    }
    pub fn handle_packet_received(&self, packet: Bytes) {
        let _ = packet;
        unimplemented!()
    }
    pub fn handle_sfu_join_response(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        let _ = res;
        unimplemented!()
    }
    pub fn handle_sfu_participant_update(
        &self,
        res: Vec<u8>,
        local_participant_identity: String,
    ) -> Result<(), HandleSignalResponseError> {
        let _ = (res, local_participant_identity);
        unimplemented!()
    }
    pub fn handle_subscriber_handles(&self, res: Vec<u8>) -> Result<(), HandleSignalResponseError> {
        let _ = res;
        unimplemented!()
    }
    pub fn resend_subscription_updates(&self) {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct RemoteDataTrack {}

#[uniffi::export]
impl RemoteDataTrack {
    pub fn info(&self) -> DataTrackInfo {
        unimplemented!()
    }
    pub fn is_published(&self) -> bool {
        unimplemented!()
    }
    pub fn publisher_identity(&self) -> String {
        unimplemented!()
    }
    pub fn set_pipeline_options(&self, options: RemoteDataTrackPipelineOptions) {
        let _ = options;
        unimplemented!()
    }
    pub async fn subscribe(&self) -> Result<Arc<DataTrackStream>, DataTrackSubscribeError> {
        unimplemented!()
    }
    pub async fn subscribe_with_options(
        &self,
        options: DataTrackSubscribeOptions,
    ) -> Result<Arc<DataTrackStream>, DataTrackSubscribeError> {
        let _ = options;
        unimplemented!()
    }
    pub async fn wait_for_unpublish(&self) {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct DataTrackStream {}

#[uniffi::export]
impl DataTrackStream {
    pub async fn next(&self) -> Option<DataTrackFrame> {
        unimplemented!()
    }
}
