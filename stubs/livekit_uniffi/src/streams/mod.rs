//! Stand-in for the native core's data streams: text and byte streams cut into packets and put
//! back together.
use std::collections::HashMap;
use std::sync::Arc;

use livekit_common::Bytes;

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum EncryptionType {
    None,
    Gcm,
    Custom,
}

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum OperationType {
    Create,
    Update,
    Delete,
    Reaction,
}

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum ClientCapability {
    Unused,
    PacketTrailer,
    CompressionDeflateRaw,
}

#[derive(uniffi::Error, thiserror::Error, Debug, Clone)]
pub enum DataStreamError {
    #[error("stream already closed")]
    AlreadyClosed,
    #[error("stream ended abnormally: {reason}")]
    AbnormalEnd { reason: String },
    #[error("invalid UTF-8: {reason}")]
    Utf8 { reason: String },
    #[error("invalid header")]
    InvalidHeader,
    #[error("missed chunk")]
    MissedChunk,
    #[error("length exceeded")]
    LengthExceeded,
    #[error("incomplete stream")]
    Incomplete,
    #[error("send failed")]
    SendFailed,
    #[error("io: {reason}")]
    Io { reason: String },
    #[error("internal error")]
    Internal,
    #[error("encryption type mismatch: expected {expected:?}, received {received:?}")]
    EncryptionTypeMismatch { expected: EncryptionType, received: EncryptionType },
    #[error("header too large")]
    HeaderTooLarge,
    #[error("payload too large")]
    PayloadTooLarge,
    #[error("decompression failed")]
    Decompression,
    #[error("invalid file name")]
    InvalidFileName,
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
pub enum PacketDeliveryError {
    #[error("packet delivery failed: {reason}")]
    Failed { reason: String },
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct StreamTextOptions {
    pub topic: String,
    pub attributes: HashMap<String, String>,
    pub destination_identities: Vec<String>,
    pub id: Option<String>,
    pub operation_type: Option<OperationType>,
    pub version: Option<i32>,
    pub reply_to_stream_id: Option<String>,
    pub attached_stream_ids: Vec<String>,
    pub generated: Option<bool>,
    pub compress: Option<bool>,
    pub sender_identity: Option<String>,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct StreamByteOptions {
    pub topic: String,
    pub attributes: HashMap<String, String>,
    pub destination_identities: Vec<String>,
    pub id: Option<String>,
    pub mime_type: Option<String>,
    pub name: Option<String>,
    pub total_length: Option<u64>,
    pub compress: Option<bool>,
    pub sender_identity: Option<String>,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct TextStreamInfo {
    pub id: String,
    pub topic: String,
    pub timestamp_ms: i64,
    pub total_length: Option<u64>,
    pub attributes: HashMap<String, String>,
    pub mime_type: String,
    pub operation_type: OperationType,
    pub version: i32,
    pub reply_to_stream_id: Option<String>,
    pub attached_stream_ids: Vec<String>,
    pub generated: bool,
    pub encryption_type: EncryptionType,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct ByteStreamInfo {
    pub id: String,
    pub topic: String,
    pub timestamp_ms: i64,
    pub total_length: Option<u64>,
    pub attributes: HashMap<String, String>,
    pub mime_type: String,
    pub name: String,
    pub encryption_type: EncryptionType,
}

#[derive(uniffi::Record)]
pub struct OpenedStream {
    pub identity: String,
    pub byte_reader: Option<Arc<ByteStreamReader>>,
    pub text_reader: Option<Arc<TextStreamReader>>,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct ClosedStream {
    pub stream_id: String,
    pub identity: String,
}

#[derive(uniffi::Record)]
pub struct PolledIncomingDataStreamManager {
    pub manager: Arc<IncomingDataStreamManager>,
    pub streams: Arc<IncomingStreamQueue>,
}

#[derive(uniffi::Record)]
pub struct PolledOutgoingDataStreamManager {
    pub manager: Arc<OutgoingDataStreamManager>,
    pub packets: Arc<OutgoingPacketQueue>,
}

/// Receives the packets an outgoing manager produces, to send them to the peers.
#[uniffi::export(with_foreign)]
#[async_trait::async_trait]
pub trait OutgoingDataStreamManagerDelegate: Send + Sync {
    async fn on_packets_available(&self, packets: Vec<Bytes>) -> Result<(), PacketDeliveryError>;
}

/// Tells the outgoing manager what it knows of the remote participants.
#[uniffi::export(with_foreign)]
pub trait RemoteParticipantRegistryDelegate: Send + Sync {
    fn remote_client_protocol(&self, identity: String) -> i32;
    fn remote_capabilities(&self, identity: String) -> Vec<ClientCapability>;
    fn remote_identities(&self) -> Vec<String>;
}

/// Told of the streams an incoming manager opens and closes.
#[uniffi::export(with_foreign)]
pub trait IncomingDataStreamManagerDelegate: Send + Sync {
    fn on_byte_stream_opened(&self, reader: Arc<ByteStreamReader>, identity: String);
    fn on_text_stream_opened(&self, reader: Arc<TextStreamReader>, identity: String);
    fn on_stream_closed(&self, stream_id: String, identity: String);
}

#[derive(uniffi::Object)]
pub struct OutgoingDataStreamManager {}

#[uniffi::export]
impl OutgoingDataStreamManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn OutgoingDataStreamManagerDelegate>,
        registry: Arc<dyn RemoteParticipantRegistryDelegate>,
    ) -> Arc<Self> {
        let _ = (delegate, registry);
        unimplemented!()
    }
    pub async fn send_bytes(&self, data: Bytes, options: StreamByteOptions) -> Result<ByteStreamInfo, DataStreamError> {
        let _ = (data, options);
        unimplemented!()
    }
    pub async fn send_file(&self, path: String, options: StreamByteOptions) -> Result<ByteStreamInfo, DataStreamError> {
        let _ = (path, options);
        unimplemented!()
    }
    pub async fn send_text(&self, text: String, options: StreamTextOptions) -> Result<TextStreamInfo, DataStreamError> {
        let _ = (text, options);
        unimplemented!()
    }
    pub async fn stream_bytes(&self, options: StreamByteOptions) -> Result<Arc<ByteStreamWriter>, DataStreamError> {
        let _ = options;
        unimplemented!()
    }
    pub async fn stream_text(&self, options: StreamTextOptions) -> Result<Arc<TextStreamWriter>, DataStreamError> {
        let _ = options;
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct ByteStreamWriter {}

#[uniffi::export]
impl ByteStreamWriter {
    pub async fn close(&self) -> Result<(), DataStreamError> {
        unimplemented!()
    }
    pub async fn close_with_reason(&self, reason: String) -> Result<(), DataStreamError> {
        let _ = reason;
        unimplemented!()
    }
    pub fn info(&self) -> ByteStreamInfo {
        unimplemented!()
    }
    pub async fn is_open(&self) -> bool {
        unimplemented!()
    }
    pub async fn write(&self, data: Bytes) -> Result<(), DataStreamError> {
        let _ = data;
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct TextStreamWriter {}

#[uniffi::export]
impl TextStreamWriter {
    pub async fn close(&self) -> Result<(), DataStreamError> {
        unimplemented!()
    }
    pub async fn close_with_reason(&self, reason: String) -> Result<(), DataStreamError> {
        let _ = reason;
        unimplemented!()
    }
    pub fn info(&self) -> TextStreamInfo {
        unimplemented!()
    }
    pub async fn is_open(&self) -> bool {
        unimplemented!()
    }
    pub async fn write(&self, text: String) -> Result<(), DataStreamError> {
        let _ = text;
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct IncomingDataStreamManager {}

#[uniffi::export]
impl IncomingDataStreamManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn IncomingDataStreamManagerDelegate>,
        max_payload_byte_length: Option<u64>,
    ) -> Arc<Self> {
        let _ = (delegate, max_payload_byte_length);
        unimplemented!()
    }
    pub fn abort_all_streams(&self) {
        unimplemented!()
    }
    pub fn abort_streams_from(&self, identity: String) {
        let _ = identity;
        unimplemented!()
    }
    pub fn handle_packet_received(&self, packet: Bytes, encryption_type: EncryptionType) {
        let _ = (packet, encryption_type);
        unimplemented!()
    }
    pub async fn open_stream_count(&self) -> u64 {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct ByteStreamReader {}

#[uniffi::export]
impl ByteStreamReader {
    pub fn info(&self) -> ByteStreamInfo {
        unimplemented!()
    }
    pub async fn next(&self) -> Result<Option<Bytes>, DataStreamError> {
        unimplemented!()
    }
    pub async fn read_all(&self) -> Result<Bytes, DataStreamError> {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct TextStreamReader {}

#[uniffi::export]
impl TextStreamReader {
    pub fn info(&self) -> TextStreamInfo {
        unimplemented!()
    }
    pub async fn next(&self) -> Result<Option<String>, DataStreamError> {
        unimplemented!()
    }
    pub async fn read_all(&self) -> Result<String, DataStreamError> {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct IncomingStreamQueue {}

#[uniffi::export]
impl IncomingStreamQueue {
    pub fn close(&self) {
        unimplemented!()
    }
    pub async fn next_closed_stream(&self) -> Option<ClosedStream> {
        unimplemented!()
    }
    pub async fn next_opened_stream(&self) -> Option<OpenedStream> {
        unimplemented!()
    }
}

#[derive(uniffi::Object)]
pub struct OutgoingPacketQueue {}

#[uniffi::export]
impl OutgoingPacketQueue {
    pub fn close(&self) {
        unimplemented!()
    }
    pub async fn next_packets(&self) -> Option<Vec<Bytes>> {
        unimplemented!()
    }
}

#[uniffi::export]
pub fn polled_incoming_data_stream_manager(max_payload_byte_length: Option<u64>) -> PolledIncomingDataStreamManager {
    let _ = max_payload_byte_length;
    unimplemented!()
}

#[uniffi::export]
pub fn polled_outgoing_data_stream_manager(
    registry: Arc<dyn RemoteParticipantRegistryDelegate>,
) -> PolledOutgoingDataStreamManager {
    let _ = registry;
    unimplemented!()
}
