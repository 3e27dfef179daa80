//! Stand-in for the native core: the one library the Kotlin bindings load. It exports this
//! crate's scaffolding and, through the crates it re-exports, that of the other namespaces.
pub use livekit_common;
pub use livekit_datatrack;
pub use livekit_net;

mod log_forward;
mod streams;
mod tokens;
mod tracks;

uniffi::setup_scaffolding!();
