//! Stand-in for the native core's access tokens: HS256-signed JWTs carrying the grants.
//!
//! A token is `base64url(header) "." base64url(claims) "." base64url(signature)`, base64url without
//! padding. The header is `{"alg":"HS256","typ":"JWT"}`; the signature is HMAC-SHA256 over the first
//! two parts joined by ".", keyed with the API secret. The claims are one JSON object:
//!
//! ```text
//! { "exp": u64, "iss": api key, "nbf": u64,            (seconds since the Unix epoch)
//!   "sub": identity, "name": str, "sha256": str, "metadata": str,
//!   "attributes": { str: str },
//!   "video": { "roomCreate", "roomList", "roomRecord", "roomAdmin", "roomJoin": bool,
//!              "room", "destinationRoom": str, "canPublish", "canSubscribe", "canPublishData": bool,
//!              "canPublishSources": [str], "canUpdateOwnMetadata", "ingressAdmin", "hidden",
//!              "recorder": bool },
//!   "sip": { "admin": bool, "call": bool },
//!   "roomConfiguration": null | { "name": str, "emptyTimeout", "departureTimeout",
//!              "maxParticipants": u32, "metadata": str, "minPlayoutDelay", "maxPlayoutDelay": u32,
//!              "syncStreams": bool,
//!              "agents": [ { "agentName", "metadata": str, "restartPolicy": i32,
//!                            "deployment": str, "attributes": { str: str } } ] } }
//! ```
//!
//! Options left out are written as empty strings, false and empty collections; fields missing from
//! a decoded token read the same way. A token is valid from `nbf` (inclusive) until `exp`
//! (exclusive).
use std::collections::HashMap;
use std::fmt;
use std::time::{Duration, SystemTime, UNIX_EPOCH};

use base64::engine::general_purpose::URL_SAFE_NO_PAD as B64;
use base64::Engine;
use hmac::{Hmac, Mac};
use serde::{Deserialize, Serialize};
use sha2::Sha256;

#[derive(uniffi::Record, Clone, Debug)]
pub struct ApiCredentials {
    pub key: String,
    pub secret: String,
}

#[derive(uniffi::Record, Clone, Debug, Default, Serialize, Deserialize)]
#[serde(rename_all = "camelCase", default)]
pub struct VideoGrants {
    pub room_create: bool,
    pub room_list: bool,
    pub room_record: bool,
    pub room_admin: bool,
    pub room_join: bool,
    pub room: String,
    pub destination_room: String,
    pub can_publish: bool,
    pub can_subscribe: bool,
    pub can_publish_data: bool,
    pub can_publish_sources: Vec<String>,
    pub can_update_own_metadata: bool,
    pub ingress_admin: bool,
    pub hidden: bool,
    pub recorder: bool,
}

#[allow(clippy::upper_case_acronyms)]
#[derive(uniffi::Record, Clone, Debug, Default, Serialize, Deserialize)]
#[serde(rename_all = "camelCase", default)]
pub struct SIPGrants {
    pub admin: bool,
    pub call: bool,
}

#[derive(uniffi::Record, Clone, Debug, Default, Serialize, Deserialize)]
#[serde(rename_all = "camelCase", default)]
pub struct RoomAgentDispatch {
    pub agent_name: String,
    pub metadata: String,
    pub restart_policy: i32,
    pub deployment: String,
    pub attributes: HashMap<String, String>,
}

#[derive(uniffi::Record, Clone, Debug, Default, Serialize, Deserialize)]
#[serde(rename_all = "camelCase", default)]
pub struct RoomConfiguration {
    pub name: String,
    pub empty_timeout: u32,
    pub departure_timeout: u32,
    pub max_participants: u32,
    pub metadata: String,
    pub min_playout_delay: u32,
    pub max_playout_delay: u32,
    pub sync_streams: bool,
    pub agents: Vec<RoomAgentDispatch>,
}

#[derive(uniffi::Record, Clone, Debug, Default)]
pub struct TokenOptions {
    pub ttl: Option<Duration>,
    pub video_grants: Option<VideoGrants>,
    pub sip_grants: Option<SIPGrants>,
    pub identity: Option<String>,
    pub name: Option<String>,
    pub metadata: Option<String>,
    pub attributes: Option<HashMap<String, String>>,
    pub sha256: Option<String>,
    pub room_configuration: Option<RoomConfiguration>,
}

#[derive(uniffi::Record, Clone, Debug, Default, Serialize, Deserialize)]
#[serde(rename_all = "camelCase", default)]
pub struct Claims {
    pub exp: u64,
    pub iss: String,
    pub nbf: u64,
    pub sub: String,
    pub name: String,
    pub video: VideoGrants,
    pub sip: SIPGrants,
    pub sha256: String,
    pub metadata: String,
    pub attributes: HashMap<String, String>,
    pub room_configuration: Option<RoomConfiguration>,
}

const HEADER: &str = r#"{"alg":"HS256","typ":"JWT"}"#;
const DEFAULT_TTL: Duration = Duration::from_secs(6 * 60 * 60);

enum Rejection {
    Malformed(String),
    WrongSignature,
    Expired { exp: u64, sub: String },
    NotYetValid { nbf: u64, sub: String },
}

impl fmt::Display for Rejection {
    fn fmt(&self, f: &mut fmt::Formatter<'_>) -> fmt::Result {
        match self {
            Rejection::Malformed(why) => write!(f, "malformed token: {why}"),
            Rejection::WrongSignature => write!(f, "wrong signature"),
            Rejection::Expired { exp, sub } => write!(f, "expired at {exp} (identity {sub:?})"),
            Rejection::NotYetValid { nbf, sub } => {
                write!(f, "not yet valid before {nbf} (identity {sub:?})")
            }
        }
    }
}

/// The exported functions have no error type: a rejection is logged and raised as a panic, which
/// reaches the caller as an exception carrying this message.
fn reject(rejection: Rejection) -> ! {
    log::warn!("token rejected: {rejection}");
    panic!("token rejected: {rejection}");
}

fn now() -> u64 {
    SystemTime::now().duration_since(UNIX_EPOCH).map_or(0, |d| d.as_secs())
}

fn mac(secret: &str, signing_input: &str) -> Hmac<Sha256> {
    let mut mac = Hmac::<Sha256>::new_from_slice(secret.as_bytes()).expect("HMAC takes any key");
    mac.update(signing_input.as_bytes());
    mac
}

/// Splits a token into its signing input, its signature and its claims.
fn decode(token: &str) -> Result<(&str, Vec<u8>, Claims), Rejection> {
    let malformed = |why: &str| Rejection::Malformed(why.to_string());
    let (signing_input, signature) = token.rsplit_once('.').ok_or_else(|| malformed("not three parts"))?;
    let (header, payload) = signing_input.split_once('.').ok_or_else(|| malformed("not three parts"))?;
    if payload.contains('.') {
        return Err(malformed("not three parts"));
    }
    let header: serde_json::Value = B64
        .decode(header)
        .ok()
        .and_then(|h| serde_json::from_slice(&h).ok())
        .ok_or_else(|| malformed("bad header"))?;
    if header.get("alg").and_then(|a| a.as_str()) != Some("HS256") {
        return Err(malformed("algorithm is not HS256"));
    }
    let claims: Claims = B64
        .decode(payload)
        .map_err(|e| Rejection::Malformed(format!("bad claims encoding: {e}")))
        .and_then(|p| {
            serde_json::from_slice(&p).map_err(|e| Rejection::Malformed(format!("bad claims: {e}")))
        })?;
    let signature = B64.decode(signature).map_err(|_| malformed("bad signature encoding"))?;
    Ok((signing_input, signature, claims))
}

#[uniffi::export]
pub fn token_generate(options: TokenOptions, credentials: ApiCredentials) -> String {
    let nbf = now();
    let claims = Claims {
        exp: nbf + options.ttl.unwrap_or(DEFAULT_TTL).as_secs(),
        iss: credentials.key,
        nbf,
        sub: options.identity.unwrap_or_default(),
        name: options.name.unwrap_or_default(),
        video: options.video_grants.unwrap_or_default(),
        sip: options.sip_grants.unwrap_or_default(),
        sha256: options.sha256.unwrap_or_default(),
        metadata: options.metadata.unwrap_or_default(),
        attributes: options.attributes.unwrap_or_default(),
        room_configuration: options.room_configuration,
    };
    let payload = serde_json::to_vec(&claims).expect("claims serialize to JSON");
    let signing_input = format!("{}.{}", B64.encode(HEADER), B64.encode(payload));
    let signature = mac(&credentials.secret, &signing_input).finalize().into_bytes();
    log::info!(
        "token generated for identity {:?} (issuer {:?}, valid {}..{})",
        claims.sub,
        claims.iss,
        claims.nbf,
        claims.exp
    );
    format!("{signing_input}.{}", B64.encode(signature))
}

#[uniffi::export]
pub fn token_verify(token: String, credentials: ApiCredentials) -> Claims {
    let (signing_input, signature, claims) = decode(&token).unwrap_or_else(|r| reject(r));
    if mac(&credentials.secret, signing_input).verify_slice(&signature).is_err() {
        reject(Rejection::WrongSignature);
    }
    let now = now();
    if now < claims.nbf {
        reject(Rejection::NotYetValid { nbf: claims.nbf, sub: claims.sub });
    }
    if now >= claims.exp {
        reject(Rejection::Expired { exp: claims.exp, sub: claims.sub });
    }
    log::info!("token verified for identity {:?} (issuer {:?})", claims.sub, claims.iss);
    claims
}

#[uniffi::export]
pub fn token_claims_from_unverified(token: String) -> Claims {
    let (_, _, claims) = decode(&token).unwrap_or_else(|r| reject(r));
    log::debug!("claims read without verification for identity {:?}", claims.sub);
    claims
}

#[uniffi::export]
pub fn build_version() -> String {
    env!("CARGO_PKG_VERSION").to_string()
}
