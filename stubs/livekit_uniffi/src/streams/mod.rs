//! Stand-in for the native core's data streams: text and byte streams cut into packets and put
//! back together. The packets use the stand-in's own format, written down in `wire.rs`.
use std::collections::HashMap;
use std::path::Path;
use std::sync::{Arc, Mutex};

use tokio::sync::mpsc::{unbounded_channel, UnboundedReceiver};

use livekit_common::Bytes;

mod incoming;
mod outgoing;
mod polled;
mod wire;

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
pub struct OutgoingDataStreamManager {
    delegate: Arc<dyn OutgoingDataStreamManagerDelegate>,
    registry: Arc<dyn RemoteParticipantRegistryDelegate>,
}

#[uniffi::export]
impl OutgoingDataStreamManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn OutgoingDataStreamManagerDelegate>,
        registry: Arc<dyn RemoteParticipantRegistryDelegate>,
    ) -> Arc<Self> {
        Arc::new(Self { delegate, registry })
    }
    pub async fn send_bytes(&self, data: Bytes, options: StreamByteOptions) -> Result<ByteStreamInfo, DataStreamError> {
        let name = options.name.clone().unwrap_or_default();
        self.send_all_bytes(&data.0, name, options).await
    }
    pub async fn send_file(&self, path: String, options: StreamByteOptions) -> Result<ByteStreamInfo, DataStreamError> {
        let file_name = Path::new(&path).file_name().ok_or(DataStreamError::InvalidFileName)?;
        let name = options.name.clone().unwrap_or_else(|| file_name.to_string_lossy().into_owned());
        let data = std::fs::read(&path).map_err(|e| DataStreamError::Io { reason: format!("{path}: {e}") })?;
        self.send_all_bytes(&data, name, options).await
    }
    pub async fn send_text(&self, text: String, options: StreamTextOptions) -> Result<TextStreamInfo, DataStreamError> {
        let writer = self.open_text(&options, Some(text.len() as u64)).await?;
        writer.stream.write(&wire::split_text(&text)).await?;
        writer.stream.close(None).await?;
        Ok(writer.info)
    }
    pub async fn stream_bytes(&self, options: StreamByteOptions) -> Result<Arc<ByteStreamWriter>, DataStreamError> {
        let name = options.name.clone().unwrap_or_default();
        let total_length = options.total_length;
        Ok(Arc::new(self.open_bytes(name, total_length, &options).await?))
    }
    pub async fn stream_text(&self, options: StreamTextOptions) -> Result<Arc<TextStreamWriter>, DataStreamError> {
        Ok(Arc::new(self.open_text(&options, None).await?))
    }
}

impl OutgoingDataStreamManager {
    async fn open_text(&self, options: &StreamTextOptions, total_length: Option<u64>) -> Result<TextStreamWriter, DataStreamError> {
        let header = outgoing::text_header(options, total_length);
        let info = incoming::text_info(&header, EncryptionType::None).expect("a text header");
        let stream = self
            .open(header, options.sender_identity.clone(), options.compress, &options.destination_identities)
            .await?;
        Ok(TextStreamWriter { info, stream })
    }

    async fn open_bytes(
        &self,
        name: String,
        total_length: Option<u64>,
        options: &StreamByteOptions,
    ) -> Result<ByteStreamWriter, DataStreamError> {
        let header = outgoing::byte_header(options, name, total_length);
        let info = incoming::byte_info(&header, EncryptionType::None).expect("a byte header");
        let stream = self
            .open(header, options.sender_identity.clone(), options.compress, &options.destination_identities)
            .await?;
        Ok(ByteStreamWriter { info, stream })
    }

    async fn send_all_bytes(&self, data: &[u8], name: String, options: StreamByteOptions) -> Result<ByteStreamInfo, DataStreamError> {
        let writer = self.open_bytes(name, Some(data.len() as u64), &options).await?;
        writer.stream.write(&wire::split_bytes(data)).await?;
        writer.stream.close(None).await?;
        Ok(writer.info)
    }
}

#[derive(uniffi::Object)]
pub struct ByteStreamWriter {
    info: ByteStreamInfo,
    stream: outgoing::OutStream,
}

#[uniffi::export]
impl ByteStreamWriter {
    pub async fn close(&self) -> Result<(), DataStreamError> {
        self.stream.close(None).await
    }
    pub async fn close_with_reason(&self, reason: String) -> Result<(), DataStreamError> {
        self.stream.close(Some(reason)).await
    }
    pub fn info(&self) -> ByteStreamInfo {
        self.info.clone()
    }
    pub async fn is_open(&self) -> bool {
        self.stream.is_open().await
    }
    pub async fn write(&self, data: Bytes) -> Result<(), DataStreamError> {
        self.stream.write(&wire::split_bytes(&data.0)).await
    }
}

#[derive(uniffi::Object)]
pub struct TextStreamWriter {
    info: TextStreamInfo,
    stream: outgoing::OutStream,
}

#[uniffi::export]
impl TextStreamWriter {
    pub async fn close(&self) -> Result<(), DataStreamError> {
        self.stream.close(None).await
    }
    pub async fn close_with_reason(&self, reason: String) -> Result<(), DataStreamError> {
        self.stream.close(Some(reason)).await
    }
    pub fn info(&self) -> TextStreamInfo {
        self.info.clone()
    }
    pub async fn is_open(&self) -> bool {
        self.stream.is_open().await
    }
    pub async fn write(&self, text: String) -> Result<(), DataStreamError> {
        self.stream.write(&wire::split_text(&text)).await
    }
}

#[derive(uniffi::Object)]
pub struct IncomingDataStreamManager {
    delegate: Arc<dyn IncomingDataStreamManagerDelegate>,
    max_payload_byte_length: Option<u64>,
    streams: Mutex<HashMap<String, incoming::OpenStream>>,
}

#[uniffi::export]
impl IncomingDataStreamManager {
    #[uniffi::constructor]
    pub fn new(
        delegate: Arc<dyn IncomingDataStreamManagerDelegate>,
        max_payload_byte_length: Option<u64>,
    ) -> Arc<Self> {
        Arc::new(Self { delegate, max_payload_byte_length, streams: Mutex::new(HashMap::new()) })
    }
    pub fn abort_all_streams(&self) {
        self.abort(|_| true, "all streams aborted");
    }
    pub fn abort_streams_from(&self, identity: String) {
        self.abort(|sender| sender == identity, &format!("streams from {identity:?} aborted"));
    }
    pub fn handle_packet_received(&self, packet: Bytes, encryption_type: EncryptionType) {
        self.handle(&packet.0, encryption_type);
    }
    pub async fn open_stream_count(&self) -> u64 {
        self.streams.lock().unwrap().len() as u64
    }
}

#[derive(uniffi::Object)]
pub struct ByteStreamReader {
    info: ByteStreamInfo,
    chunks: tokio::sync::Mutex<UnboundedReceiver<Result<Bytes, DataStreamError>>>,
}

impl ByteStreamReader {
    fn new(info: ByteStreamInfo, chunks: UnboundedReceiver<Result<Bytes, DataStreamError>>) -> Arc<Self> {
        Arc::new(Self { info, chunks: tokio::sync::Mutex::new(chunks) })
    }
}

#[uniffi::export]
impl ByteStreamReader {
    pub fn info(&self) -> ByteStreamInfo {
        self.info.clone()
    }
    pub async fn next(&self) -> Result<Option<Bytes>, DataStreamError> {
        self.chunks.lock().await.recv().await.transpose()
    }
    pub async fn read_all(&self) -> Result<Bytes, DataStreamError> {
        let mut all = Vec::new();
        while let Some(chunk) = self.next().await? {
            all.extend_from_slice(&chunk.0);
        }
        Ok(Bytes(all))
    }
}

#[derive(uniffi::Object)]
pub struct TextStreamReader {
    info: TextStreamInfo,
    chunks: tokio::sync::Mutex<UnboundedReceiver<Result<String, DataStreamError>>>,
}

impl TextStreamReader {
    fn new(info: TextStreamInfo, chunks: UnboundedReceiver<Result<String, DataStreamError>>) -> Arc<Self> {
        Arc::new(Self { info, chunks: tokio::sync::Mutex::new(chunks) })
    }
}

#[uniffi::export]
impl TextStreamReader {
    pub fn info(&self) -> TextStreamInfo {
        self.info.clone()
    }
    pub async fn next(&self) -> Result<Option<String>, DataStreamError> {
        self.chunks.lock().await.recv().await.transpose()
    }
    pub async fn read_all(&self) -> Result<String, DataStreamError> {
        let mut all = String::new();
        while let Some(chunk) = self.next().await? {
            all.push_str(&chunk);
        }
        Ok(all)
    }
}

#[derive(uniffi::Object)]
pub struct IncomingStreamQueue {
    feed: Arc<polled::StreamQueueFeed>,
    opened: tokio::sync::Mutex<UnboundedReceiver<OpenedStream>>,
    closed: tokio::sync::Mutex<UnboundedReceiver<ClosedStream>>,
}

#[uniffi::export]
impl IncomingStreamQueue {
    pub fn close(&self) {
        self.feed.opened.lock().unwrap().take();
        self.feed.closed.lock().unwrap().take();
    }
    pub async fn next_closed_stream(&self) -> Option<ClosedStream> {
        self.closed.lock().await.recv().await
    }
    pub async fn next_opened_stream(&self) -> Option<OpenedStream> {
        self.opened.lock().await.recv().await
    }
}

#[derive(uniffi::Object)]
pub struct OutgoingPacketQueue {
    feed: Arc<polled::PacketQueueFeed>,
    packets: tokio::sync::Mutex<UnboundedReceiver<Vec<Bytes>>>,
}

#[uniffi::export]
impl OutgoingPacketQueue {
    pub fn close(&self) {
        self.feed.packets.lock().unwrap().take();
    }
    pub async fn next_packets(&self) -> Option<Vec<Bytes>> {
        self.packets.lock().await.recv().await
    }
}

#[uniffi::export]
pub fn polled_incoming_data_stream_manager(max_payload_byte_length: Option<u64>) -> PolledIncomingDataStreamManager {
    let (opened_tx, opened) = unbounded_channel();
    let (closed_tx, closed) = unbounded_channel();
    let feed = Arc::new(polled::StreamQueueFeed {
        opened: Mutex::new(Some(opened_tx)),
        closed: Mutex::new(Some(closed_tx)),
    });
    let streams = Arc::new(IncomingStreamQueue {
        feed: feed.clone(),
        opened: tokio::sync::Mutex::new(opened),
        closed: tokio::sync::Mutex::new(closed),
    });
    PolledIncomingDataStreamManager { manager: IncomingDataStreamManager::new(feed, max_payload_byte_length), streams }
}

#[uniffi::export]
pub fn polled_outgoing_data_stream_manager(
    registry: Arc<dyn RemoteParticipantRegistryDelegate>,
) -> PolledOutgoingDataStreamManager {
    let (packets_tx, packets) = unbounded_channel();
    let feed = Arc::new(polled::PacketQueueFeed { packets: Mutex::new(Some(packets_tx)) });
    let packets = Arc::new(OutgoingPacketQueue { feed: feed.clone(), packets: tokio::sync::Mutex::new(packets) });
    PolledOutgoingDataStreamManager { manager: OutgoingDataStreamManager::new(feed, registry), packets }
}
