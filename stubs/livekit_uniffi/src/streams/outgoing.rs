//! Stand-in for the native core's outgoing data streams: streams cut into packets for the delegate
//! to send.
use std::sync::Arc;
use std::time::{SystemTime, UNIX_EPOCH};

use livekit_common::Bytes;

use super::wire::{self, Header, HeaderContent};
use super::{
    ClientCapability, DataStreamError, OperationType, OutgoingDataStreamManager, OutgoingDataStreamManagerDelegate,
    StreamByteOptions, StreamTextOptions,
};

/// One stream on its way out: the header is sent, chunks and the trailer follow.
pub(super) struct OutStream {
    delegate: Arc<dyn OutgoingDataStreamManagerDelegate>,
    sender_identity: String,
    stream_id: String,
    compressed: bool,
    state: tokio::sync::Mutex<OutState>,
}

struct OutState {
    next_index: u64,
    open: bool,
}

async fn deliver(
    delegate: &Arc<dyn OutgoingDataStreamManagerDelegate>,
    stream_id: &str,
    packets: Vec<Vec<u8>>,
) -> Result<(), DataStreamError> {
    let count = packets.len();
    delegate.on_packets_available(packets.into_iter().map(Bytes).collect()).await.map_err(|e| {
        log::warn!("data stream {stream_id}: {e}");
        DataStreamError::SendFailed
    })?;
    log::debug!("data stream {stream_id}: sent {count} packet(s)");
    Ok(())
}

impl OutStream {
    pub(super) async fn write(&self, pieces: &[&[u8]]) -> Result<(), DataStreamError> {
        let mut state = self.state.lock().await;
        if !state.open {
            return Err(DataStreamError::AlreadyClosed);
        }
        if pieces.is_empty() {
            return Ok(());
        }
        let packets =
            wire::chunk_packets(&self.sender_identity, &self.stream_id, state.next_index, pieces, self.compressed);
        deliver(&self.delegate, &self.stream_id, packets).await?;
        state.next_index += pieces.len() as u64;
        Ok(())
    }

    pub(super) async fn close(&self, reason: Option<String>) -> Result<(), DataStreamError> {
        let mut state = self.state.lock().await;
        if !state.open {
            return Err(DataStreamError::AlreadyClosed);
        }
        let packet = wire::trailer_packet(&self.sender_identity, &self.stream_id, reason.clone());
        deliver(&self.delegate, &self.stream_id, vec![packet]).await?;
        state.open = false;
        match reason {
            Some(reason) => log::info!("data stream {} closed: {reason}", self.stream_id),
            None => log::info!("data stream {} closed", self.stream_id),
        }
        Ok(())
    }

    pub(super) async fn is_open(&self) -> bool {
        self.state.lock().await.open
    }
}

fn now_ms() -> i64 {
    SystemTime::now().duration_since(UNIX_EPOCH).map(|d| d.as_millis() as i64).unwrap_or_default()
}

pub(super) fn text_header(options: &StreamTextOptions, total_length: Option<u64>) -> Header {
    Header {
        stream_id: options.id.clone().unwrap_or_else(|| uuid::Uuid::new_v4().to_string()),
        topic: options.topic.clone(),
        timestamp_ms: now_ms(),
        total_length,
        attributes: options.attributes.clone(),
        mime_type: "text/plain".to_owned(),
        compressed: false,
        content: HeaderContent::Text {
            operation_type: options.operation_type.unwrap_or(OperationType::Create).into(),
            version: options.version.unwrap_or(0),
            reply_to_stream_id: options.reply_to_stream_id.clone(),
            attached_stream_ids: options.attached_stream_ids.clone(),
            generated: options.generated.unwrap_or(false),
        },
    }
}

pub(super) fn byte_header(options: &StreamByteOptions, name: String, total_length: Option<u64>) -> Header {
    Header {
        stream_id: options.id.clone().unwrap_or_else(|| uuid::Uuid::new_v4().to_string()),
        topic: options.topic.clone(),
        timestamp_ms: now_ms(),
        total_length,
        attributes: options.attributes.clone(),
        mime_type: options.mime_type.clone().unwrap_or_else(|| "application/octet-stream".to_owned()),
        compressed: false,
        content: HeaderContent::Byte { name },
    }
}

impl OutgoingDataStreamManager {
    /// Compressed only when asked and every destination (all remote participants when none is
    /// named) announces raw deflate.
    fn compresses(&self, compress: Option<bool>, destination_identities: &[String]) -> bool {
        if compress != Some(true) {
            return false;
        }
        let destinations =
            if destination_identities.is_empty() { self.registry.remote_identities() } else { destination_identities.to_vec() };
        destinations
            .into_iter()
            .all(|identity| self.registry.remote_capabilities(identity).contains(&ClientCapability::CompressionDeflateRaw))
    }

    /// Sends the header and gives the stream to write the rest.
    pub(super) async fn open(
        &self,
        mut header: Header,
        sender_identity: Option<String>,
        compress: Option<bool>,
        destination_identities: &[String],
    ) -> Result<OutStream, DataStreamError> {
        header.compressed = self.compresses(compress, destination_identities);
        let sender_identity = sender_identity.unwrap_or_default();
        let stream_id = header.stream_id.clone();
        log::info!(
            "data stream {stream_id} opening on topic {:?} to {destination_identities:?}{}",
            header.topic,
            if header.compressed { ", deflate-compressed" } else { "" }
        );
        let compressed = header.compressed;
        deliver(&self.delegate, &stream_id, vec![wire::header_packet(&sender_identity, header)]).await?;
        Ok(OutStream {
            delegate: self.delegate.clone(),
            sender_identity,
            stream_id,
            compressed,
            state: tokio::sync::Mutex::new(OutState { next_index: 0, open: true }),
        })
    }
}
