//! Stand-in for the native core's incoming data streams: packets put back together into streams
//! handed to readers.
use tokio::sync::mpsc::{unbounded_channel, UnboundedSender};

use livekit_common::Bytes;

use super::wire::{self, Body, Header, HeaderContent};
use super::{
    ByteStreamInfo, ByteStreamReader, DataStreamError, EncryptionType, IncomingDataStreamManager, TextStreamInfo,
    TextStreamReader,
};

/// Where a stream's content goes: the channel its reader reads.
pub(super) enum Sink {
    Text(UnboundedSender<Result<String, DataStreamError>>),
    Byte(UnboundedSender<Result<Bytes, DataStreamError>>),
}

impl Sink {
    fn fail(&self, error: DataStreamError) {
        // A reader that is gone has nobody to tell.
        let _ = match self {
            Sink::Text(tx) => tx.send(Err(error)).map_err(drop),
            Sink::Byte(tx) => tx.send(Err(error)).map_err(drop),
        };
    }
}

pub(super) struct OpenStream {
    identity: String,
    encryption_type: EncryptionType,
    compressed: bool,
    total_length: Option<u64>,
    received: u64,
    next_index: u64,
    sink: Sink,
}

impl OpenStream {
    fn accept(
        &mut self,
        chunk_index: u64,
        content: Vec<u8>,
        encryption_type: EncryptionType,
        max_payload_byte_length: Option<u64>,
    ) -> Result<(), DataStreamError> {
        if encryption_type != self.encryption_type {
            return Err(DataStreamError::EncryptionTypeMismatch { expected: self.encryption_type, received: encryption_type });
        }
        if chunk_index != self.next_index {
            return Err(DataStreamError::MissedChunk);
        }
        self.next_index += 1;
        let content = if self.compressed { wire::inflate(&content).ok_or(DataStreamError::Decompression)? } else { content };
        self.received += content.len() as u64;
        if self.total_length.is_some_and(|total| self.received > total) {
            return Err(DataStreamError::LengthExceeded);
        }
        if max_payload_byte_length.is_some_and(|max| self.received > max) {
            return Err(DataStreamError::PayloadTooLarge);
        }
        // A reader that is gone no longer wants the content.
        let _ = match &self.sink {
            Sink::Text(tx) => {
                let text = String::from_utf8(content).map_err(|e| DataStreamError::Utf8 { reason: e.to_string() })?;
                tx.send(Ok(text)).map_err(drop)
            }
            Sink::Byte(tx) => tx.send(Ok(Bytes(content))).map_err(drop),
        };
        Ok(())
    }
}

pub(super) fn text_info(header: &Header, encryption_type: EncryptionType) -> Option<TextStreamInfo> {
    let HeaderContent::Text { operation_type, version, reply_to_stream_id, attached_stream_ids, generated } =
        &header.content
    else {
        return None;
    };
    Some(TextStreamInfo {
        id: header.stream_id.clone(),
        topic: header.topic.clone(),
        timestamp_ms: header.timestamp_ms,
        total_length: header.total_length,
        attributes: header.attributes.clone(),
        mime_type: header.mime_type.clone(),
        operation_type: (*operation_type).into(),
        version: *version,
        reply_to_stream_id: reply_to_stream_id.clone(),
        attached_stream_ids: attached_stream_ids.clone(),
        generated: *generated,
        encryption_type,
    })
}

pub(super) fn byte_info(header: &Header, encryption_type: EncryptionType) -> Option<ByteStreamInfo> {
    let HeaderContent::Byte { name } = &header.content else {
        return None;
    };
    Some(ByteStreamInfo {
        id: header.stream_id.clone(),
        topic: header.topic.clone(),
        timestamp_ms: header.timestamp_ms,
        total_length: header.total_length,
        attributes: header.attributes.clone(),
        mime_type: header.mime_type.clone(),
        name: name.clone(),
        encryption_type,
    })
}

enum Opened {
    Text(std::sync::Arc<TextStreamReader>),
    Byte(std::sync::Arc<ByteStreamReader>),
}

impl IncomingDataStreamManager {
    pub(super) fn handle(&self, packet: &[u8], encryption_type: EncryptionType) {
        let packet = match wire::decode(packet) {
            Ok(packet) => packet,
            Err(e) => {
                let is_header = serde_json::from_slice::<serde_json::Value>(packet)
                    .is_ok_and(|value| value.get("kind").and_then(|kind| kind.as_str()) == Some("header"));
                if is_header {
                    log::warn!("dropping data stream header: {}: {e}", DataStreamError::InvalidHeader);
                } else {
                    log::warn!("dropping unreadable data stream packet: {e}");
                }
                return;
            }
        };
        let identity = packet.sender_identity;
        match packet.body {
            Body::Header(header) => self.open(identity, header, encryption_type),
            Body::Chunk { stream_id, chunk_index, content } => self.feed(stream_id, chunk_index, content, encryption_type),
            Body::Trailer { stream_id, reason } => self.finish(stream_id, reason),
        }
    }

    fn open(&self, identity: String, header: Header, encryption_type: EncryptionType) {
        let stream_id = header.stream_id.clone();
        let (sink, opened) = if let Some(info) = text_info(&header, encryption_type) {
            let (tx, rx) = unbounded_channel();
            (Sink::Text(tx), Opened::Text(TextStreamReader::new(info, rx)))
        } else {
            let info = byte_info(&header, encryption_type).expect("a header is text or byte");
            let (tx, rx) = unbounded_channel();
            (Sink::Byte(tx), Opened::Byte(ByteStreamReader::new(info, rx)))
        };
        {
            let mut streams = self.streams.lock().unwrap();
            if streams.contains_key(&stream_id) {
                log::warn!("dropping header of stream {stream_id}: a stream with that id is already open");
                return;
            }
            let stream = OpenStream {
                identity: identity.clone(),
                encryption_type,
                compressed: header.compressed,
                total_length: header.total_length,
                received: 0,
                next_index: 0,
                sink,
            };
            streams.insert(stream_id.clone(), stream);
        }
        log::info!("data stream {stream_id} opened from {identity:?} on topic {:?}", header.topic);
        match opened {
            Opened::Text(reader) => self.delegate.on_text_stream_opened(reader, identity),
            Opened::Byte(reader) => self.delegate.on_byte_stream_opened(reader, identity),
        }
    }

    fn feed(&self, stream_id: String, chunk_index: u64, content: Vec<u8>, encryption_type: EncryptionType) {
        let failed = {
            let mut streams = self.streams.lock().unwrap();
            let Some(stream) = streams.get_mut(&stream_id) else {
                log::debug!("dropping chunk {chunk_index} of stream {stream_id}, which is not open");
                return;
            };
            match stream.accept(chunk_index, content, encryption_type, self.max_payload_byte_length) {
                Ok(()) => return,
                Err(error) => (streams.remove(&stream_id).expect("the stream is open"), error),
            }
        };
        let (stream, error) = failed;
        log::warn!("data stream {stream_id} failed: {error}");
        stream.sink.fail(error);
        self.closed(stream_id, stream);
    }

    fn finish(&self, stream_id: String, reason: Option<String>) {
        let Some(stream) = self.streams.lock().unwrap().remove(&stream_id) else {
            log::debug!("dropping trailer of stream {stream_id}, which is not open");
            return;
        };
        let error = match reason {
            Some(reason) => Some(DataStreamError::AbnormalEnd { reason }),
            None if stream.total_length.is_some_and(|total| stream.received < total) => Some(DataStreamError::Incomplete),
            None => None,
        };
        match error {
            Some(error) => {
                log::warn!("data stream {stream_id} ended: {error}");
                stream.sink.fail(error);
            }
            None => log::info!("data stream {stream_id} complete ({} bytes)", stream.received),
        }
        self.closed(stream_id, stream);
    }

    /// Ends every open stream that `concerned` picks, telling its reader `reason`.
    pub(super) fn abort(&self, concerned: impl Fn(&str) -> bool, reason: &str) {
        let ended: Vec<(String, OpenStream)> = {
            let mut streams = self.streams.lock().unwrap();
            let ids: Vec<String> =
                streams.iter().filter(|(_, stream)| concerned(&stream.identity)).map(|(id, _)| id.clone()).collect();
            ids.into_iter().map(|id| { let stream = streams.remove(&id).expect("listed above"); (id, stream) }).collect()
        };
        for (stream_id, stream) in ended {
            log::info!("data stream {stream_id} from {:?} aborted: {reason}", stream.identity);
            stream.sink.fail(DataStreamError::AbnormalEnd { reason: reason.to_owned() });
            self.closed(stream_id, stream);
        }
    }

    fn closed(&self, stream_id: String, stream: OpenStream) {
        // Dropping the sink ends the reader after what it already holds.
        let OpenStream { identity, sink, .. } = stream;
        drop(sink);
        self.delegate.on_stream_closed(stream_id, identity);
    }
}
