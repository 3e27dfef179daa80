//! The stand-in's own wire format for data tracks, in place of the media server's signal protocol
//! and packet format.
//!
//! Signal messages are JSON objects (UTF-8) with a "type" tag. A track is described by the fields
//! `sid` (server-assigned, absent in requests), `handle` (the publisher's u16 packet handle),
//! `name`, `uses_e2ee`, `schema` (null or {"name": .., "encoding": ..}) and `frame_encoding`
//! (null or a string). Encodings are written in snake case ("ros1", "json", "ros2_idl", ...), a
//! custom one as "custom:<name>". Fields a reader does not know are ignored.
//!
//! Sent by the local manager:
//!   {"type":"publish_request", handle, name, uses_e2ee, schema, frame_encoding}
//!   {"type":"unpublish_request", "handle":1, "sid":"..."}
//! Taken in by the local manager:
//!   {"type":"publish_response", sid, handle, name, uses_e2ee, schema, frame_encoding}
//!   {"type":"request_response", "handle":1, "reason":"not_allowed", "message":"..."}
//!     reason: not_allowed | duplicate_name | invalid_name | limit_reached | invalid_schema | other
//! Sent by the remote manager:
//!   {"type":"update_subscription", "sid":"...", "subscribe":true}
//! Taken in by the remote manager:
//!   {"type":"join_response", "other_participants":[participant, ...]}
//!   {"type":"participant_update", "participants":[participant, ...]}
//!     participant: {"identity":"...", "data_tracks":[track, ...]} lists all tracks that
//!     participant publishes now; a known track missing from it is withdrawn.
//!   {"type":"subscriber_handles", "handles":[{"handle":1, "sid":"..."}, ...]}
//!     packets that arrive with that handle belong to that track.
//!
//! A frame travels as one or more packets (big-endian integers):
//!   0      u8   flags: bit 0 payload encrypted, bit 1 user timestamp present
//!   1..3   u16  track handle
//!   3..7   u32  frame number, counting up per track
//!   7..9   u16  packet index within the frame
//!   9..11  u16  packet count of the frame
//!   11..19 u64  user timestamp (0 when absent)
//!   19     u8   key index
//!   20     u8   iv length n
//!   21..   n bytes iv, then the packet's part of the (encrypted) payload, at most
//!          MAX_PACKET_PAYLOAD (1000) bytes
use livekit_datatrack::{DataTrackFrameEncoding, DataTrackSchemaEncoding};
use serde::{de::DeserializeOwned, Deserialize, Serialize};

use super::{DataTrackSchemaId, HandleSignalResponseError};

pub const MAX_PACKET_PAYLOAD: usize = 1000;
const HEADER_LEN: usize = 21;
const FLAG_ENCRYPTED: u8 = 1;
const FLAG_TIMESTAMP: u8 = 2;

#[derive(Serialize, Deserialize, Clone, Debug)]
pub struct WireSchema {
    pub name: String,
    pub encoding: String,
}

#[derive(Serialize, Deserialize, Clone, Debug)]
pub struct WireTrack {
    #[serde(default, skip_serializing_if = "String::is_empty")]
    pub sid: String,
    #[serde(default)]
    pub handle: u16,
    pub name: String,
    #[serde(default)]
    pub uses_e2ee: bool,
    #[serde(default)]
    pub schema: Option<WireSchema>,
    #[serde(default)]
    pub frame_encoding: Option<String>,
}

#[derive(Serialize)]
struct Tagged<'a, T: Serialize> {
    #[serde(rename = "type")]
    ty: &'a str,
    #[serde(flatten)]
    body: T,
}

#[derive(Serialize)]
pub struct UnpublishRequest<'a> {
    pub handle: u16,
    pub sid: &'a str,
}

#[derive(Serialize)]
pub struct UpdateSubscription<'a> {
    pub sid: &'a str,
    pub subscribe: bool,
}

#[derive(Deserialize)]
pub struct RequestResponse {
    pub handle: u16,
    pub reason: String,
    #[serde(default)]
    pub message: String,
}

#[derive(Deserialize)]
pub struct Participant {
    pub identity: String,
    #[serde(default)]
    pub data_tracks: Vec<WireTrack>,
}

#[derive(Deserialize)]
pub struct JoinResponse {
    #[serde(default)]
    pub other_participants: Vec<Participant>,
}

#[derive(Deserialize)]
pub struct ParticipantUpdate {
    #[serde(default)]
    pub participants: Vec<Participant>,
}

#[derive(Deserialize)]
pub struct SubscriberHandle {
    pub handle: u16,
    pub sid: String,
}

#[derive(Deserialize)]
pub struct SubscriberHandles {
    #[serde(default)]
    pub handles: Vec<SubscriberHandle>,
}

pub const PUBLISH_REQUEST: &str = "publish_request";
pub const PUBLISH_RESPONSE: &str = "publish_response";
pub const UNPUBLISH_REQUEST: &str = "unpublish_request";
pub const REQUEST_RESPONSE: &str = "request_response";
pub const UPDATE_SUBSCRIPTION: &str = "update_subscription";
pub const JOIN_RESPONSE: &str = "join_response";
pub const PARTICIPANT_UPDATE: &str = "participant_update";
pub const SUBSCRIBER_HANDLES: &str = "subscriber_handles";

/// Writes a signal message of the given type.
pub fn encode<T: Serialize>(ty: &str, body: T) -> Vec<u8> {
    serde_json::to_vec(&Tagged { ty, body }).expect("signal messages serialize")
}

/// Reads a signal message that must be of the given type.
pub fn decode<T: DeserializeOwned>(bytes: &[u8], expected: &str) -> Result<T, HandleSignalResponseError> {
    if bytes.is_empty() {
        return Err(HandleSignalResponseError::EmptyMessage);
    }
    let value: serde_json::Value =
        serde_json::from_slice(bytes).map_err(|e| HandleSignalResponseError::Decode(e.to_string()))?;
    let ty = value
        .get("type")
        .and_then(|t| t.as_str())
        .ok_or_else(|| HandleSignalResponseError::Decode("message has no type".into()))?;
    if ty != expected {
        return Err(HandleSignalResponseError::UnsupportedType(ty.to_string()));
    }
    serde_json::from_value(value).map_err(|e| HandleSignalResponseError::Decode(e.to_string()))
}

pub fn frame_encoding_to_wire(e: &DataTrackFrameEncoding) -> String {
    use DataTrackFrameEncoding::*;
    match e {
        Ros1 => "ros1".into(),
        Cdr => "cdr".into(),
        Protobuf => "protobuf".into(),
        Flatbuffer => "flatbuffer".into(),
        Cbor => "cbor".into(),
        Msgpack => "msgpack".into(),
        Json => "json".into(),
        Other => "other".into(),
        Custom(name) => format!("custom:{name}"),
    }
}

pub fn frame_encoding_from_wire(s: &str) -> Result<DataTrackFrameEncoding, HandleSignalResponseError> {
    use DataTrackFrameEncoding::*;
    Ok(match s {
        "ros1" => Ros1,
        "cdr" => Cdr,
        "protobuf" => Protobuf,
        "flatbuffer" => Flatbuffer,
        "cbor" => Cbor,
        "msgpack" => Msgpack,
        "json" => Json,
        "other" => Other,
        _ => match s.strip_prefix("custom:") {
            Some(name) => Custom(name.to_string()),
            None => return Err(HandleSignalResponseError::Decode(format!("unknown frame encoding {s:?}"))),
        },
    })
}

fn schema_encoding_to_wire(e: &DataTrackSchemaEncoding) -> String {
    use DataTrackSchemaEncoding::*;
    match e {
        Protobuf => "protobuf".into(),
        Flatbuffer => "flatbuffer".into(),
        Ros1Msg => "ros1_msg".into(),
        Ros2Msg => "ros2_msg".into(),
        Ros2Idl => "ros2_idl".into(),
        OmgIdl => "omg_idl".into(),
        JsonSchema => "json_schema".into(),
        Other => "other".into(),
        Custom(name) => format!("custom:{name}"),
    }
}

fn schema_encoding_from_wire(s: &str) -> Result<DataTrackSchemaEncoding, HandleSignalResponseError> {
    use DataTrackSchemaEncoding::*;
    Ok(match s {
        "protobuf" => Protobuf,
        "flatbuffer" => Flatbuffer,
        "ros1_msg" => Ros1Msg,
        "ros2_msg" => Ros2Msg,
        "ros2_idl" => Ros2Idl,
        "omg_idl" => OmgIdl,
        "json_schema" => JsonSchema,
        "other" => Other,
        _ => match s.strip_prefix("custom:") {
            Some(name) => Custom(name.to_string()),
            None => return Err(HandleSignalResponseError::Decode(format!("unknown schema encoding {s:?}"))),
        },
    })
}

pub fn schema_to_wire(s: &DataTrackSchemaId) -> WireSchema {
    WireSchema { name: s.name.clone(), encoding: schema_encoding_to_wire(&s.encoding) }
}

pub fn schema_from_wire(s: &WireSchema) -> Result<DataTrackSchemaId, HandleSignalResponseError> {
    Ok(DataTrackSchemaId { name: s.name.clone(), encoding: schema_encoding_from_wire(&s.encoding)? })
}

/// One packet of a frame.
#[derive(Debug)]
pub struct Packet {
    pub encrypted: bool,
    pub handle: u16,
    pub frame: u32,
    pub index: u16,
    pub count: u16,
    pub user_timestamp: Option<u64>,
    pub key_index: u8,
    pub iv: Vec<u8>,
    pub payload: Vec<u8>,
}

/// What a frame's packets share.
pub struct FrameHeader<'a> {
    pub handle: u16,
    pub frame: u32,
    pub user_timestamp: Option<u64>,
    /// Key index and iv, when the payload is encrypted.
    pub encryption: Option<(u8, &'a [u8])>,
}

/// Cuts a (possibly encrypted) frame payload into packets.
pub fn packetize(h: &FrameHeader, payload: &[u8]) -> Result<Vec<Vec<u8>>, String> {
    let chunks: Vec<&[u8]> =
        if payload.is_empty() { vec![&[][..]] } else { payload.chunks(MAX_PACKET_PAYLOAD).collect() };
    let count = u16::try_from(chunks.len()).map_err(|_| format!("frame needs {} packets", chunks.len()))?;
    let (key_index, iv) = h.encryption.unwrap_or((0, &[]));
    let iv_len = u8::try_from(iv.len()).map_err(|_| format!("iv of {} bytes is too long", iv.len()))?;
    let mut flags = 0;
    if h.encryption.is_some() {
        flags |= FLAG_ENCRYPTED;
    }
    if h.user_timestamp.is_some() {
        flags |= FLAG_TIMESTAMP;
    }
    Ok(chunks
        .iter()
        .enumerate()
        .map(|(i, chunk)| {
            let mut p = Vec::with_capacity(HEADER_LEN + iv.len() + chunk.len());
            p.push(flags);
            p.extend_from_slice(&h.handle.to_be_bytes());
            p.extend_from_slice(&h.frame.to_be_bytes());
            p.extend_from_slice(&(i as u16).to_be_bytes());
            p.extend_from_slice(&count.to_be_bytes());
            p.extend_from_slice(&h.user_timestamp.unwrap_or(0).to_be_bytes());
            p.push(key_index);
            p.push(iv_len);
            p.extend_from_slice(iv);
            p.extend_from_slice(chunk);
            p
        })
        .collect())
}

/// Reads one packet.
pub fn read_packet(b: &[u8]) -> Result<Packet, String> {
    if b.len() < HEADER_LEN {
        return Err(format!("packet of {} bytes is shorter than its header", b.len()));
    }
    let u16_at = |i: usize| u16::from_be_bytes([b[i], b[i + 1]]);
    let flags = b[0];
    let iv_len = b[20] as usize;
    if b.len() < HEADER_LEN + iv_len {
        return Err("packet is shorter than its iv".into());
    }
    let p = Packet {
        encrypted: flags & FLAG_ENCRYPTED != 0,
        handle: u16_at(1),
        frame: u32::from_be_bytes(b[3..7].try_into().unwrap()),
        index: u16_at(7),
        count: u16_at(9),
        user_timestamp: (flags & FLAG_TIMESTAMP != 0).then(|| u64::from_be_bytes(b[11..19].try_into().unwrap())),
        key_index: b[19],
        iv: b[HEADER_LEN..HEADER_LEN + iv_len].to_vec(),
        payload: b[HEADER_LEN + iv_len..].to_vec(),
    };
    if p.count == 0 || p.index >= p.count {
        return Err(format!("packet {} of {} is out of range", p.index, p.count));
    }
    Ok(p)
}
