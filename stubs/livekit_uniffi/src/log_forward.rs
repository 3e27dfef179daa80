//! Stand-in for the native core's log forwarding: its own `log` records, handed to the caller.

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum LogForwardFilter {
    Off,
    Error,
    Warn,
    Info,
    Debug,
    Trace,
}

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum LogForwardLevel {
    Error,
    Warn,
    Info,
    Debug,
    Trace,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct LogForwardEntry {
    pub level: LogForwardLevel,
    pub target: String,
    pub file: Option<String>,
    pub line: Option<u32>,
    pub message: String,
}

#[uniffi::export]
pub fn log_forward_bootstrap(level: LogForwardFilter) {
    let _ = level;
    unimplemented!("log_forward_bootstrap")
}

#[uniffi::export]
pub async fn log_forward_receive() -> Option<LogForwardEntry> {
    unimplemented!("log_forward_receive")
}
