//! Stand-in for the native core's data-stream packets: the stand-in's own format, which the
//! outgoing manager makes and the incoming manager reads.
//!
//! Every packet is one UTF-8 JSON object (serde_json) naming its sender and its kind:
//!
//! ```text
//! {"sender_identity": "<identity>", "kind": "header", "stream_id": "...", "topic": "...",
//!  "timestamp_ms": 1700000000000, "total_length": 42 | null, "attributes": {"k": "v"},
//!  "mime_type": "text/plain", "compressed": false,
//!  "content": {"type": "text", "operation_type": "create" | "update" | "delete" | "reaction",
//!              "version": 0, "reply_to_stream_id": "..." | null,
//!              "attached_stream_ids": ["..."], "generated": false}
//!           | {"type": "byte", "name": "..."}}
//! {"sender_identity": "<identity>", "kind": "chunk", "stream_id": "...", "chunk_index": 0,
//!  "content": "<standard padded base64 of the chunk's bytes>"}
//! {"sender_identity": "<identity>", "kind": "trailer", "stream_id": "...", "reason": null | "..."}
//! ```
//!
//! A stream is one header, its chunks with indices counting up from 0, then one trailer; a trailer
//! with a reason ends the stream abnormally. `total_length` counts the content's bytes before
//! compression. The content is cut into chunks of at most [`CHUNK_SIZE`] bytes (text on UTF-8
//! character boundaries); when the header says `compressed`, each chunk is raw-deflated on its own
//! before base64.
use std::collections::HashMap;
use std::io::Write;

use base64::engine::general_purpose::STANDARD;
use base64::Engine;
use flate2::write::DeflateEncoder;
use flate2::{Compression, Decompress, FlushDecompress, Status};
use serde::{Deserialize, Serialize};

use super::OperationType;

/// Largest chunk of content, in bytes before compression.
pub(super) const CHUNK_SIZE: usize = 15_000;

#[derive(Serialize, Deserialize, Debug)]
pub(super) struct Packet {
    pub sender_identity: String,
    #[serde(flatten)]
    pub body: Body,
}

#[derive(Serialize, Deserialize, Debug)]
#[serde(tag = "kind", rename_all = "snake_case")]
pub(super) enum Body {
    Header(Header),
    Chunk {
        stream_id: String,
        chunk_index: u64,
        #[serde(with = "base64_content")]
        content: Vec<u8>,
    },
    Trailer { stream_id: String, reason: Option<String> },
}

#[derive(Serialize, Deserialize, Debug, Clone)]
pub(super) struct Header {
    pub stream_id: String,
    pub topic: String,
    pub timestamp_ms: i64,
    pub total_length: Option<u64>,
    pub attributes: HashMap<String, String>,
    pub mime_type: String,
    pub compressed: bool,
    pub content: HeaderContent,
}

#[derive(Serialize, Deserialize, Debug, Clone)]
#[serde(tag = "type", rename_all = "snake_case")]
pub(super) enum HeaderContent {
    Text {
        operation_type: WireOperation,
        version: i32,
        reply_to_stream_id: Option<String>,
        attached_stream_ids: Vec<String>,
        generated: bool,
    },
    Byte {
        name: String,
    },
}

#[derive(Serialize, Deserialize, Debug, Clone, Copy)]
#[serde(rename_all = "snake_case")]
pub(super) enum WireOperation {
    Create,
    Update,
    Delete,
    Reaction,
}

impl From<OperationType> for WireOperation {
    fn from(op: OperationType) -> Self {
        match op {
            OperationType::Create => Self::Create,
            OperationType::Update => Self::Update,
            OperationType::Delete => Self::Delete,
            OperationType::Reaction => Self::Reaction,
        }
    }
}

impl From<WireOperation> for OperationType {
    fn from(op: WireOperation) -> Self {
        match op {
            WireOperation::Create => Self::Create,
            WireOperation::Update => Self::Update,
            WireOperation::Delete => Self::Delete,
            WireOperation::Reaction => Self::Reaction,
        }
    }
}

fn encode(sender_identity: &str, body: Body) -> Vec<u8> {
    let packet = Packet { sender_identity: sender_identity.to_owned(), body };
    serde_json::to_vec(&packet).expect("a packet always serializes")
}

pub(super) fn decode(packet: &[u8]) -> Result<Packet, serde_json::Error> {
    serde_json::from_slice(packet)
}

pub(super) fn header_packet(sender_identity: &str, header: Header) -> Vec<u8> {
    encode(sender_identity, Body::Header(header))
}

pub(super) fn trailer_packet(sender_identity: &str, stream_id: &str, reason: Option<String>) -> Vec<u8> {
    encode(sender_identity, Body::Trailer { stream_id: stream_id.to_owned(), reason })
}

/// One chunk packet per piece, indexed from `first_index`.
pub(super) fn chunk_packets(
    sender_identity: &str,
    stream_id: &str,
    first_index: u64,
    pieces: &[&[u8]],
    compressed: bool,
) -> Vec<Vec<u8>> {
    pieces
        .iter()
        .zip(first_index..)
        .map(|(piece, chunk_index)| {
            let bytes = if compressed { deflate(piece) } else { piece.to_vec() };
            let body = Body::Chunk { stream_id: stream_id.to_owned(), chunk_index, content: bytes };
            encode(sender_identity, body)
        })
        .collect()
}

mod base64_content {
    use super::*;

    pub fn serialize<S: serde::Serializer>(bytes: &[u8], serializer: S) -> Result<S::Ok, S::Error> {
        serializer.serialize_str(&STANDARD.encode(bytes))
    }

    pub fn deserialize<'de, D: serde::Deserializer<'de>>(deserializer: D) -> Result<Vec<u8>, D::Error> {
        let text = String::deserialize(deserializer)?;
        STANDARD.decode(text).map_err(serde::de::Error::custom)
    }
}

/// A compressed chunk's content, inflated; `None` when it doesn't inflate.
pub(super) fn inflate(bytes: &[u8]) -> Option<Vec<u8>> {
    let mut inflater = Decompress::new(false);
    let mut out = Vec::with_capacity(CHUNK_SIZE);
    loop {
        let consumed = inflater.total_in() as usize;
        match inflater.decompress_vec(&bytes[consumed..], &mut out, FlushDecompress::Finish).ok()? {
            Status::StreamEnd => return Some(out),
            _ if out.len() == out.capacity() => out.reserve(CHUNK_SIZE),
            _ => return None,
        }
    }
}

fn deflate(bytes: &[u8]) -> Vec<u8> {
    let mut encoder = DeflateEncoder::new(Vec::new(), Compression::default());
    encoder.write_all(bytes).expect("writing to a Vec can't fail");
    encoder.finish().expect("writing to a Vec can't fail")
}

pub(super) fn split_bytes(data: &[u8]) -> Vec<&[u8]> {
    data.chunks(CHUNK_SIZE).collect()
}

/// Pieces of at most CHUNK_SIZE bytes, each ending on a character boundary.
pub(super) fn split_text(text: &str) -> Vec<&[u8]> {
    let mut pieces = Vec::new();
    let mut rest = text;
    while !rest.is_empty() {
        let mut end = rest.len().min(CHUNK_SIZE);
        while !rest.is_char_boundary(end) {
            end -= 1;
        }
        let (piece, tail) = rest.split_at(end);
        pieces.push(piece.as_bytes());
        rest = tail;
    }
    pieces
}
