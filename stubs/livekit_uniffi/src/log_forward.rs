//! Stand-in for the native core's log forwarding: its own `log` records, handed to the caller.
//!
//! The first bootstrap installs a `log::Log` that queues every record of the stand-in's crates
//! (targets starting with `livekit_`) at or above the filter's level; later bootstraps only change
//! the level. The filter applies when a record is logged: a queued record stays queued until it is
//! received. Receive returns None while forwarding is off (never bootstrapped, or the filter is
//! Off, which also wakes a receive already waiting); otherwise it waits for the next record.
use std::sync::atomic::{AtomicUsize, Ordering};
use std::sync::OnceLock;

use log::{LevelFilter, Metadata, Record};
use tokio::sync::{mpsc, Mutex};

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

struct Forwarder {
    /// The filter as `LevelFilter as usize`: 0 is Off, then Error (1) up to Trace (5).
    filter: AtomicUsize,
    /// None in the queue only wakes a waiting receive after a switch to Off.
    tx: mpsc::UnboundedSender<Option<LogForwardEntry>>,
    rx: Mutex<mpsc::UnboundedReceiver<Option<LogForwardEntry>>>,
}

static FORWARDER: OnceLock<Forwarder> = OnceLock::new();

impl log::Log for Forwarder {
    fn enabled(&self, metadata: &Metadata) -> bool {
        metadata.target().starts_with("livekit_")
            && metadata.level() as usize <= self.filter.load(Ordering::SeqCst)
    }

    fn log(&self, record: &Record) {
        if !self.enabled(record.metadata()) {
            return;
        }
        let level = match record.level() {
            log::Level::Error => LogForwardLevel::Error,
            log::Level::Warn => LogForwardLevel::Warn,
            log::Level::Info => LogForwardLevel::Info,
            log::Level::Debug => LogForwardLevel::Debug,
            log::Level::Trace => LogForwardLevel::Trace,
        };
        let _ = self.tx.send(Some(LogForwardEntry {
            level,
            target: record.target().to_string(),
            file: record.file().map(str::to_string),
            line: record.line(),
            message: record.args().to_string(),
        }));
    }

    fn flush(&self) {}
}

#[uniffi::export]
pub fn log_forward_bootstrap(level: LogForwardFilter) {
    let filter = match level {
        LogForwardFilter::Off => LevelFilter::Off,
        LogForwardFilter::Error => LevelFilter::Error,
        LogForwardFilter::Warn => LevelFilter::Warn,
        LogForwardFilter::Info => LevelFilter::Info,
        LogForwardFilter::Debug => LevelFilter::Debug,
        LogForwardFilter::Trace => LevelFilter::Trace,
    };
    let forwarder = FORWARDER.get_or_init(|| {
        let (tx, rx) = mpsc::unbounded_channel();
        Forwarder { filter: AtomicUsize::new(0), tx, rx: Mutex::new(rx) }
    });
    forwarder.filter.store(filter as usize, Ordering::SeqCst);
    // Fails, harmlessly, on every call after the first: the forwarder is already the logger.
    let _ = log::set_logger(forwarder);
    log::set_max_level(filter);
    if filter == LevelFilter::Off {
        let _ = forwarder.tx.send(None);
    }
    log::debug!("log forwarding set to {level:?}");
}

#[uniffi::export]
pub async fn log_forward_receive() -> Option<LogForwardEntry> {
    let forwarder = FORWARDER.get()?;
    let mut rx = forwarder.rx.lock().await;
    loop {
        if forwarder.filter.load(Ordering::SeqCst) == LevelFilter::Off as usize {
            return None;
        }
        if let Some(entry) = rx.recv().await? {
            return Some(entry);
        }
    }
}
