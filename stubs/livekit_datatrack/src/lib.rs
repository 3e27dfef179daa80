//! Stand-in for the native core's data-track component: frame and schema encodings, the
//! encryption and decryption providers the caller implements, and the data-track errors.
use livekit_common::Bytes;

uniffi::setup_scaffolding!();

#[derive(uniffi::Enum, Clone, Debug, PartialEq)]
pub enum DataTrackFrameEncoding {
    Ros1,
    Cdr,
    Protobuf,
    Flatbuffer,
    Cbor,
    Msgpack,
    Json,
    Other,
    Custom(String),
}

#[derive(uniffi::Enum, Clone, Debug, PartialEq)]
pub enum DataTrackSchemaEncoding {
    Protobuf,
    Flatbuffer,
    Ros1Msg,
    Ros2Msg,
    Ros2Idl,
    OmgIdl,
    JsonSchema,
    Other,
    Custom(String),
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct EncryptedPayload {
    pub payload: Bytes,
    pub iv: Vec<u8>,
    pub key_index: u8,
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error, with_try_read)]
pub enum EncryptionError {
    #[error("encryption failed")]
    Failed,
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error, with_try_read)]
pub enum DecryptionError {
    #[error("decryption failed")]
    Failed,
}

/// Encrypts the payload of each frame a local track pushes.
#[uniffi::export(with_foreign)]
pub trait EncryptionProvider: Send + Sync {
    fn encrypt(&self, payload: Bytes) -> Result<EncryptedPayload, EncryptionError>;
}

/// Decrypts the payload of each frame a remote track receives.
#[uniffi::export(with_foreign)]
pub trait DecryptionProvider: Send + Sync {
    fn decrypt(&self, payload: EncryptedPayload, sender_identity: String) -> Result<Bytes, DecryptionError>;
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error)]
pub enum PushFrameErrorReason {
    #[error("track is not published")]
    TrackUnpublished,
    #[error("frame queue is full")]
    QueueFull,
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error)]
pub enum PublishError {
    #[error("publishing is not allowed: {0}")]
    NotAllowed(String),
    #[error("a track named {0:?} is already published")]
    DuplicateName(String),
    #[error("invalid track name: {0:?}")]
    InvalidName(String),
    #[error("no publish response in time")]
    Timeout,
    #[error("track limit reached")]
    LimitReached,
    #[error("disconnected")]
    Disconnected,
    #[error("invalid schema: {0}")]
    InvalidSchema(String),
    #[error("internal error: {0}")]
    Internal(String),
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
#[uniffi(flat_error)]
pub enum DataTrackSubscribeError {
    #[error("track is not published")]
    Unpublished,
    #[error("no subscriber handle in time")]
    Timeout,
    #[error("disconnected")]
    Disconnected,
    #[error("internal error: {0}")]
    Internal(String),
}
