//! Stand-in for the native core's access tokens: HS256-signed JWTs carrying the grants.
use std::collections::HashMap;
use std::time::Duration;

#[derive(uniffi::Record, Clone, Debug)]
pub struct ApiCredentials {
    pub key: String,
    pub secret: String,
}

#[derive(uniffi::Record, Clone, Debug, Default)]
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
#[derive(uniffi::Record, Clone, Debug, Default)]
pub struct SIPGrants {
    pub admin: bool,
    pub call: bool,
}

#[derive(uniffi::Record, Clone, Debug, Default)]
pub struct RoomAgentDispatch {
    pub agent_name: String,
    pub metadata: String,
    pub restart_policy: i32,
    pub deployment: String,
    pub attributes: HashMap<String, String>,
}

#[derive(uniffi::Record, Clone, Debug, Default)]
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

#[derive(uniffi::Record, Clone, Debug, Default)]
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

#[uniffi::export]
pub fn token_generate(options: TokenOptions, credentials: ApiCredentials) -> String {
    let _ = (options, credentials);
    unimplemented!("token_generate")
}

#[uniffi::export]
pub fn token_verify(token: String, credentials: ApiCredentials) -> Claims {
    let _ = (token, credentials);
    unimplemented!("token_verify")
}

#[uniffi::export]
pub fn token_claims_from_unverified(token: String) -> Claims {
    let _ = token;
    unimplemented!("token_claims_from_unverified")
}

#[uniffi::export]
pub fn build_version() -> String {
    env!("CARGO_PKG_VERSION").to_string()
}
