//! The local side of the data-tracks stand-in: publishing, pushing frames, unpublishing.
use std::collections::HashMap;
use std::sync::atomic::{AtomicBool, AtomicU32, Ordering};
use std::sync::{Arc, Mutex};
use std::time::Duration;

use livekit_common::Bytes;
use livekit_datatrack::{EncryptionProvider, PublishError, PushFrameErrorReason};
use tokio::sync::{oneshot, watch};

use super::wire::{self, WireTrack};
use super::{DataTrackFrame, DataTrackInfo, DataTrackOptions, HandleSignalResponseError, LocalDataTrackManagerDelegate};

pub const PUBLISH_TIMEOUT: Duration = Duration::from_secs(2);

pub struct LocalInner {
    delegate: Arc<dyn LocalDataTrackManagerDelegate>,
    encryption: Option<Arc<dyn EncryptionProvider>>,
    state: Mutex<LocalState>,
}

#[derive(Default)]
struct LocalState {
    next_handle: u16,
    pending: HashMap<u16, Pending>,
    published: HashMap<u16, Arc<LocalTrackShared>>,
}

struct Pending {
    info: DataTrackInfo,
    tx: oneshot::Sender<Result<Arc<LocalTrackShared>, PublishError>>,
}

pub struct LocalTrackShared {
    handle: u16,
    info: Mutex<DataTrackInfo>,
    published: watch::Sender<bool>,
    in_flight: AtomicBool,
    next_frame: AtomicU32,
}

fn to_wire(handle: u16, info: &DataTrackInfo) -> WireTrack {
    WireTrack {
        sid: info.sid.clone(),
        handle,
        name: info.name.clone(),
        uses_e2ee: info.uses_e2ee,
        schema: info.schema.as_ref().map(wire::schema_to_wire),
        frame_encoding: info.frame_encoding.as_ref().map(wire::frame_encoding_to_wire),
    }
}

impl LocalInner {
    pub fn new(
        delegate: Arc<dyn LocalDataTrackManagerDelegate>,
        encryption: Option<Arc<dyn EncryptionProvider>>,
    ) -> Self {
        Self { delegate, encryption, state: Mutex::new(LocalState::default()) }
    }

    fn send_publish_request(&self, handle: u16, info: &DataTrackInfo) {
        log::debug!("data track {:?}: sending publish request (handle {handle})", info.name);
        let mut w = to_wire(handle, info);
        w.sid.clear();
        self.delegate.on_signal_request(wire::encode(wire::PUBLISH_REQUEST, w));
    }

    pub async fn publish(&self, options: DataTrackOptions) -> Result<Arc<LocalTrackShared>, PublishError> {
        if options.name.is_empty() {
            return Err(PublishError::InvalidName(options.name));
        }
        let info = DataTrackInfo {
            sid: String::new(),
            name: options.name,
            uses_e2ee: self.encryption.is_some(),
            schema: options.schema,
            frame_encoding: options.frame_encoding,
        };
        let (tx, mut rx) = oneshot::channel();
        let handle = {
            let mut st = self.state.lock().unwrap();
            let taken = st.pending.values().any(|p| p.info.name == info.name)
                || st.published.values().any(|t| t.info.lock().unwrap().name == info.name);
            if taken {
                return Err(PublishError::DuplicateName(info.name));
            }
            let mut handle = st.next_handle;
            loop {
                handle = handle.wrapping_add(1);
                if handle != 0 && !st.pending.contains_key(&handle) && !st.published.contains_key(&handle) {
                    break;
                }
            }
            st.next_handle = handle;
            st.pending.insert(handle, Pending { info: info.clone(), tx });
            handle
        };
        self.send_publish_request(handle, &info);
        let withdraw = Withdraw(self, handle);
        let answer = tokio::time::timeout(PUBLISH_TIMEOUT, &mut rx).await;
        std::mem::forget(withdraw);
        let result = match answer {
            Ok(answer) => answer.map_err(|_| PublishError::Internal("publish request dropped".into()))?,
            Err(_) => {
                let still_pending = self.state.lock().unwrap().pending.remove(&handle).is_some();
                if still_pending {
                    log::warn!("data track {:?}: no publish response in time", info.name);
                    return Err(PublishError::Timeout);
                }
                // Answered just as the time ran out.
                rx.try_recv().map_err(|_| PublishError::Internal("publish request dropped".into()))?
            }
        };
        result
    }

    pub fn handle_publish_response(&self, res: &[u8]) -> Result<(), HandleSignalResponseError> {
        let w: WireTrack = wire::decode(res, wire::PUBLISH_RESPONSE)?;
        if w.sid.is_empty() {
            return Err(HandleSignalResponseError::Decode("publish response without sid".into()));
        }
        let mut st = self.state.lock().unwrap();
        if let Some(p) = st.pending.remove(&w.handle) {
            let mut info = p.info;
            info.sid = w.sid;
            log::info!("data track {:?} published as {}", info.name, info.sid);
            let track = Arc::new(LocalTrackShared {
                handle: w.handle,
                info: Mutex::new(info),
                published: watch::Sender::new(true),
                in_flight: AtomicBool::new(false),
                next_frame: AtomicU32::new(0),
            });
            st.published.insert(w.handle, track.clone());
            let _ = p.tx.send(Ok(track));
        } else if let Some(t) = st.published.get(&w.handle) {
            let mut info = t.info.lock().unwrap();
            if info.sid != w.sid {
                log::info!("data track {:?} republished as {} (was {})", info.name, w.sid, info.sid);
                info.sid = w.sid;
            } else {
                log::debug!("data track {:?} republished as {}", info.name, info.sid);
            }
        } else {
            log::warn!("publish response for handle {} that is neither pending nor published", w.handle);
        }
        Ok(())
    }

    pub fn handle_request_response(&self, res: &[u8]) -> Result<(), HandleSignalResponseError> {
        let r: wire::RequestResponse = wire::decode(res, wire::REQUEST_RESPONSE)?;
        let Some(p) = self.state.lock().unwrap().pending.remove(&r.handle) else {
            log::warn!("request response for handle {} that has no pending publish", r.handle);
            return Ok(());
        };
        let name = p.info.name;
        log::warn!("publish of data track {name:?} rejected: {} {}", r.reason, r.message);
        let err = match r.reason.as_str() {
            "not_allowed" => PublishError::NotAllowed(r.message),
            "duplicate_name" => PublishError::DuplicateName(name),
            "invalid_name" => PublishError::InvalidName(name),
            "limit_reached" => PublishError::LimitReached,
            "invalid_schema" => PublishError::InvalidSchema(r.message),
            other => PublishError::Internal(format!("{other}: {}", r.message)),
        };
        let _ = p.tx.send(Err(err));
        Ok(())
    }

    pub fn republish(&self) {
        let tracks: Vec<_> = self.state.lock().unwrap().published.values().cloned().collect();
        log::info!("republishing {} data track(s)", tracks.len());
        for t in tracks {
            let info = t.info.lock().unwrap().clone();
            self.send_publish_request(t.handle, &info);
        }
    }

    pub fn sync_state_responses(&self) -> Vec<Vec<u8>> {
        let st = self.state.lock().unwrap();
        let mut handles: Vec<_> = st.published.keys().copied().collect();
        handles.sort();
        handles
            .into_iter()
            .map(|h| wire::encode(wire::PUBLISH_RESPONSE, to_wire(h, &st.published[&h].info.lock().unwrap())))
            .collect()
    }
}

/// Withdraws a publish request whose caller stops waiting for it (its future is dropped).
struct Withdraw<'a>(&'a LocalInner, u16);

impl Drop for Withdraw<'_> {
    fn drop(&mut self) {
        if self.0.state.lock().unwrap().pending.remove(&self.1).is_some() {
            log::info!("publish request (handle {}) withdrawn", self.1);
        }
    }
}

/// Frees the track's one-frame queue when a push ends.
struct InFlight<'a>(&'a AtomicBool);

impl Drop for InFlight<'_> {
    fn drop(&mut self) {
        self.0.store(false, Ordering::Release);
    }
}

impl LocalTrackShared {
    pub fn info(&self) -> DataTrackInfo {
        self.info.lock().unwrap().clone()
    }

    pub fn is_published(&self) -> bool {
        *self.published.borrow()
    }

    pub fn push(&self, manager: &LocalInner, frame: DataTrackFrame) -> Result<(), PushFrameErrorReason> {
        if !self.is_published() {
            return Err(PushFrameErrorReason::TrackUnpublished);
        }
        if self.in_flight.swap(true, Ordering::AcqRel) {
            return Err(PushFrameErrorReason::QueueFull);
        }
        let _slot = InFlight(&self.in_flight);
        let frame_no = self.next_frame.fetch_add(1, Ordering::Relaxed);
        let sid = self.info.lock().unwrap().sid.clone();
        let (payload, encryption) = match &manager.encryption {
            Some(provider) => match provider.encrypt(frame.payload) {
                Ok(e) => (e.payload.0, Some((e.key_index, e.iv))),
                Err(e) => {
                    log::warn!("data track {sid}: frame {frame_no} dropped: {e}");
                    return Ok(());
                }
            },
            None => (frame.payload.0, None),
        };
        let header = wire::FrameHeader {
            handle: self.handle,
            frame: frame_no,
            user_timestamp: frame.user_timestamp,
            encryption: encryption.as_ref().map(|(key_index, iv)| (*key_index, iv.as_slice())),
        };
        let packets = match wire::packetize(&header, &payload) {
            Ok(p) => p,
            Err(e) => {
                log::warn!("data track {sid}: frame {frame_no} dropped: {e}");
                return Ok(());
            }
        };
        log::debug!("data track {sid}: frame {frame_no} of {} bytes in {} packet(s)", payload.len(), packets.len());
        manager.delegate.on_packets_available(packets.into_iter().map(Bytes).collect());
        Ok(())
    }

    pub fn unpublish(&self, manager: &LocalInner) {
        if !self.published.send_replace(false) {
            return;
        }
        manager.state.lock().unwrap().published.remove(&self.handle);
        let sid = self.info.lock().unwrap().sid.clone();
        log::info!("unpublishing data track {sid}");
        manager.delegate.on_signal_request(wire::encode(
            wire::UNPUBLISH_REQUEST,
            wire::UnpublishRequest { handle: self.handle, sid: &sid },
        ));
    }

    pub async fn wait_for_unpublish(&self) {
        let mut rx = self.published.subscribe();
        let _ = rx.wait_for(|published| !*published).await;
    }
}
