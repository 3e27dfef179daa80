//! Stand-in for the native core's polled data-stream managers: the delegates that feed their queues.
use std::sync::{Arc, Mutex};

use tokio::sync::mpsc::UnboundedSender;

use livekit_common::Bytes;

use super::{
    ByteStreamReader, ClosedStream, IncomingDataStreamManagerDelegate, OpenedStream, OutgoingDataStreamManagerDelegate,
    PacketDeliveryError, TextStreamReader,
};

/// Puts opened and closed streams into an `IncomingStreamQueue` until it is closed.
pub(super) struct StreamQueueFeed {
    pub(super) opened: Mutex<Option<UnboundedSender<OpenedStream>>>,
    pub(super) closed: Mutex<Option<UnboundedSender<ClosedStream>>>,
}

impl StreamQueueFeed {
    fn push_opened(&self, stream: OpenedStream) {
        if let Some(tx) = self.opened.lock().unwrap().as_ref() {
            let _ = tx.send(stream);
        }
    }
}

impl IncomingDataStreamManagerDelegate for StreamQueueFeed {
    fn on_byte_stream_opened(&self, reader: Arc<ByteStreamReader>, identity: String) {
        self.push_opened(OpenedStream { identity, byte_reader: Some(reader), text_reader: None });
    }

    fn on_text_stream_opened(&self, reader: Arc<TextStreamReader>, identity: String) {
        self.push_opened(OpenedStream { identity, byte_reader: None, text_reader: Some(reader) });
    }

    fn on_stream_closed(&self, stream_id: String, identity: String) {
        if let Some(tx) = self.closed.lock().unwrap().as_ref() {
            let _ = tx.send(ClosedStream { stream_id, identity });
        }
    }
}

/// Puts packets into an `OutgoingPacketQueue`; once it is closed, delivery fails.
pub(super) struct PacketQueueFeed {
    pub(super) packets: Mutex<Option<UnboundedSender<Vec<Bytes>>>>,
}

#[async_trait::async_trait]
impl OutgoingDataStreamManagerDelegate for PacketQueueFeed {
    async fn on_packets_available(&self, packets: Vec<Bytes>) -> Result<(), PacketDeliveryError> {
        let sent = self.packets.lock().unwrap().as_ref().is_some_and(|tx| tx.send(packets).is_ok());
        if sent {
            Ok(())
        } else {
            Err(PacketDeliveryError::Failed { reason: "packet queue closed".to_owned() })
        }
    }
}
