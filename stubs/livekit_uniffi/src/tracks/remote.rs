//! The remote side of the data-tracks stand-in: discovering tracks, subscribing, putting frames
//! back together and handing them to streams.
use std::collections::{HashMap, HashSet, VecDeque};
use std::sync::atomic::{AtomicBool, Ordering};
use std::sync::{Arc, Mutex, Weak};
use std::time::Duration;

use livekit_common::Bytes;
use livekit_datatrack::{DataTrackSubscribeError, DecryptionProvider, EncryptedPayload};
use tokio::sync::{watch, Notify};

use super::wire::{self, Packet, WireTrack};
use super::{DataTrackFrame, DataTrackInfo, HandleSignalResponseError, RemoteDataTrackManagerDelegate};

pub const SUBSCRIBE_TIMEOUT: Duration = Duration::from_secs(2);
pub const DEFAULT_BUFFER_SIZE: u32 = 16;
pub const DEFAULT_MAX_PARTIAL_FRAMES: u32 = 8;

pub struct RemoteInner {
    delegate: Arc<dyn RemoteDataTrackManagerDelegate>,
    decryption: Option<Arc<dyn DecryptionProvider>>,
    state: Mutex<RemoteState>,
}

#[derive(Default)]
struct RemoteState {
    tracks: HashMap<String, Arc<RemoteTrackShared>>,
    by_handle: HashMap<u16, Arc<RemoteTrackShared>>,
}

#[derive(Clone, Copy)]
struct Status {
    published: bool,
    handle: Option<u16>,
}

pub struct RemoteTrackShared {
    pub info: DataTrackInfo,
    pub publisher: String,
    delegate: Arc<dyn RemoteDataTrackManagerDelegate>,
    status: watch::Sender<Status>,
    subscribed: AtomicBool,
    streams: Mutex<Vec<Weak<StreamShared>>>,
    pipeline: Mutex<Reassembly>,
}

fn from_wire(w: WireTrack) -> Result<DataTrackInfo, HandleSignalResponseError> {
    if w.sid.is_empty() {
        return Err(HandleSignalResponseError::Decode(format!("data track {:?} has no sid", w.name)));
    }
    Ok(DataTrackInfo {
        schema: w.schema.as_ref().map(wire::schema_from_wire).transpose()?,
        frame_encoding: w.frame_encoding.as_deref().map(wire::frame_encoding_from_wire).transpose()?,
        sid: w.sid,
        name: w.name,
        uses_e2ee: w.uses_e2ee,
    })
}

impl RemoteInner {
    pub fn new(
        delegate: Arc<dyn RemoteDataTrackManagerDelegate>,
        decryption: Option<Arc<dyn DecryptionProvider>>,
    ) -> Self {
        Self { delegate, decryption, state: Mutex::new(RemoteState::default()) }
    }

    /// Takes in what participants publish now; returns the tracks that appeared and the sids of
    /// those withdrawn, for the caller to announce outside the lock.
    fn apply(
        &self,
        participants: Vec<wire::Participant>,
    ) -> Result<(Vec<Arc<RemoteTrackShared>>, Vec<Arc<RemoteTrackShared>>), HandleSignalResponseError> {
        let mut listed = Vec::new();
        for p in participants {
            let infos = p.data_tracks.into_iter().map(from_wire).collect::<Result<Vec<_>, _>>()?;
            listed.push((p.identity, infos));
        }
        let mut st = self.state.lock().unwrap();
        let (mut added, mut removed) = (Vec::new(), Vec::new());
        for (identity, infos) in listed {
            let sids: HashSet<&str> = infos.iter().map(|i| i.sid.as_str()).collect();
            let gone: Vec<String> = st
                .tracks
                .values()
                .filter(|t| t.publisher == identity && !sids.contains(t.info.sid.as_str()))
                .map(|t| t.info.sid.clone())
                .collect();
            for sid in gone {
                let t = st.tracks.remove(&sid).unwrap();
                st.by_handle.retain(|_, h| !Arc::ptr_eq(h, &t));
                removed.push(t);
            }
            for info in infos {
                if st.tracks.contains_key(&info.sid) {
                    continue;
                }
                let t = Arc::new(RemoteTrackShared {
                    info,
                    publisher: identity.clone(),
                    delegate: self.delegate.clone(),
                    status: watch::Sender::new(Status { published: true, handle: None }),
                    subscribed: AtomicBool::new(false),
                    streams: Mutex::new(Vec::new()),
                    pipeline: Mutex::new(Reassembly::new(DEFAULT_MAX_PARTIAL_FRAMES)),
                });
                st.tracks.insert(t.info.sid.clone(), t.clone());
                added.push(t);
            }
        }
        Ok((added, removed))
    }

    fn announce(&self, (added, removed): (Vec<Arc<RemoteTrackShared>>, Vec<Arc<RemoteTrackShared>>)) {
        for t in removed {
            log::info!("remote data track {} of {} withdrawn", t.info.sid, t.publisher);
            t.withdraw();
            self.delegate.on_track_unpublished(t.info.sid.clone());
        }
        for t in added {
            log::info!("remote data track {} ({:?}) of {} published", t.info.sid, t.info.name, t.publisher);
            self.delegate.on_track_published(Arc::new(super::RemoteDataTrack { shared: t }));
        }
    }

    pub fn handle_join_response(&self, res: &[u8]) -> Result<(), HandleSignalResponseError> {
        let r: wire::JoinResponse = wire::decode(res, wire::JOIN_RESPONSE)?;
        let changes = self.apply(r.other_participants)?;
        self.announce(changes);
        Ok(())
    }

    pub fn handle_participant_update(&self, res: &[u8], local_identity: &str) -> Result<(), HandleSignalResponseError> {
        let mut r: wire::ParticipantUpdate = wire::decode(res, wire::PARTICIPANT_UPDATE)?;
        r.participants.retain(|p| p.identity != local_identity);
        let changes = self.apply(r.participants)?;
        self.announce(changes);
        Ok(())
    }

    pub fn handle_subscriber_handles(&self, res: &[u8]) -> Result<(), HandleSignalResponseError> {
        let r: wire::SubscriberHandles = wire::decode(res, wire::SUBSCRIBER_HANDLES)?;
        let mut assigned = Vec::new();
        {
            let mut st = self.state.lock().unwrap();
            for h in r.handles {
                let Some(t) = st.tracks.get(&h.sid).cloned() else {
                    log::debug!("subscriber handle {} for unknown data track {}", h.handle, h.sid);
                    continue;
                };
                st.by_handle.retain(|_, o| !Arc::ptr_eq(o, &t));
                st.by_handle.insert(h.handle, t.clone());
                assigned.push((t, h.handle));
            }
        }
        for (t, handle) in assigned {
            log::debug!("remote data track {} has subscriber handle {handle}", t.info.sid);
            t.status.send_modify(|s| s.handle = Some(handle));
        }
        Ok(())
    }

    pub fn resend_subscriptions(&self) {
        let tracks: Vec<_> = self.state.lock().unwrap().tracks.values().cloned().collect();
        for t in tracks.into_iter().filter(|t| t.subscribed.load(Ordering::Acquire)) {
            t.send_subscription();
        }
    }

    pub fn handle_packet(&self, packet: &[u8]) {
        let p = match wire::read_packet(packet) {
            Ok(p) => p,
            Err(e) => {
                log::warn!("data track packet dropped: {e}");
                return;
            }
        };
        let Some(t) = self.state.lock().unwrap().by_handle.get(&p.handle).cloned() else {
            log::debug!("data track packet for unknown handle {} dropped", p.handle);
            return;
        };
        let Some(done) = t.pipeline.lock().unwrap().push(p) else { return };
        let payload = if t.info.uses_e2ee {
            let (Some(provider), true) = (&self.decryption, done.encrypted) else {
                log::warn!("data track {}: frame {} dropped, cannot decrypt it", t.info.sid, done.frame);
                return;
            };
            let enc = EncryptedPayload { payload: Bytes(done.payload), iv: done.iv, key_index: done.key_index };
            match provider.decrypt(enc, t.publisher.clone()) {
                Ok(b) => b,
                Err(e) => {
                    log::warn!("data track {}: frame {} dropped: {e}", t.info.sid, done.frame);
                    return;
                }
            }
        } else if done.encrypted {
            log::warn!("data track {}: encrypted frame {} on a track without e2ee dropped", t.info.sid, done.frame);
            return;
        } else {
            Bytes(done.payload)
        };
        log::debug!("data track {}: frame {} of {} bytes received", t.info.sid, done.frame, payload.0.len());
        let frame = DataTrackFrame { payload, user_timestamp: done.user_timestamp };
        let streams: Vec<_> = {
            let mut s = t.streams.lock().unwrap();
            s.retain(|w| w.strong_count() > 0);
            s.iter().filter_map(Weak::upgrade).collect()
        };
        for s in streams {
            s.push(frame.clone());
        }
    }
}

impl RemoteTrackShared {
    pub fn is_published(&self) -> bool {
        self.status.borrow().published
    }

    fn send_subscription(&self) {
        log::debug!("requesting subscription to data track {}", self.info.sid);
        self.delegate.on_signal_request(wire::encode(
            wire::UPDATE_SUBSCRIPTION,
            wire::UpdateSubscription { sid: &self.info.sid, subscribe: true },
        ));
    }

    fn withdraw(&self) {
        self.status.send_modify(|s| s.published = false);
        for s in self.streams.lock().unwrap().drain(..).filter_map(|w| w.upgrade()) {
            s.close();
        }
    }

    pub fn set_max_partial_frames(&self, n: u32) {
        self.pipeline.lock().unwrap().set_max(n);
    }

    pub async fn subscribe(&self, buffer_size: u32) -> Result<Arc<StreamShared>, DataTrackSubscribeError> {
        if !self.is_published() {
            return Err(DataTrackSubscribeError::Unpublished);
        }
        let stream = Arc::new(StreamShared::new(buffer_size));
        self.streams.lock().unwrap().push(Arc::downgrade(&stream));
        if !self.subscribed.swap(true, Ordering::AcqRel) {
            self.send_subscription();
        }
        let mut rx = self.status.subscribe();
        let waited = tokio::time::timeout(SUBSCRIBE_TIMEOUT, async {
            rx.wait_for(|s| !s.published || s.handle.is_some()).await.map(|s| *s)
        })
        .await;
        match waited {
            Err(_) => {
                if self.status.borrow().handle.is_none() {
                    self.subscribed.store(false, Ordering::Release);
                }
                log::warn!("no subscriber handle for data track {} in time", self.info.sid);
                Err(DataTrackSubscribeError::Timeout)
            }
            Ok(Err(_)) => Err(DataTrackSubscribeError::Internal("track state gone".into())),
            Ok(Ok(s)) if !s.published => Err(DataTrackSubscribeError::Unpublished),
            Ok(Ok(_)) => {
                log::info!("subscribed to data track {} (buffer {buffer_size})", self.info.sid);
                Ok(stream)
            }
        }
    }

    pub async fn wait_for_unpublish(&self) {
        let mut rx = self.status.subscribe();
        let _ = rx.wait_for(|s| !s.published).await;
    }
}

/// A frame put back together, before decryption.
struct Assembled {
    frame: u32,
    encrypted: bool,
    user_timestamp: Option<u64>,
    key_index: u8,
    iv: Vec<u8>,
    payload: Vec<u8>,
}

struct Partial {
    frame: u32,
    count: u16,
    encrypted: bool,
    user_timestamp: Option<u64>,
    key_index: u8,
    iv: Vec<u8>,
    parts: Vec<Option<Vec<u8>>>,
    missing: usize,
}

struct Reassembly {
    max_partial: usize,
    /// Oldest first.
    partials: VecDeque<Partial>,
    last_done: Option<u32>,
}

impl Reassembly {
    fn new(max: u32) -> Self {
        Self { max_partial: max.max(1) as usize, partials: VecDeque::new(), last_done: None }
    }

    fn set_max(&mut self, max: u32) {
        self.max_partial = max.max(1) as usize;
        self.trim(self.max_partial);
    }

    fn trim(&mut self, keep: usize) {
        while self.partials.len() > keep {
            let p = self.partials.pop_front().unwrap();
            log::debug!("half-built frame {} dropped", p.frame);
        }
    }

    fn push(&mut self, p: Packet) -> Option<Assembled> {
        if let Some(last) = self.last_done {
            if (p.frame.wrapping_sub(last) as i32) <= 0 {
                log::debug!("packet of stale frame {} dropped", p.frame);
                return None;
            }
        }
        let pos = match self.partials.iter().position(|q| q.frame == p.frame) {
            Some(i) => i,
            None => {
                self.trim(self.max_partial - 1);
                self.partials.push_back(Partial {
                    frame: p.frame,
                    count: p.count,
                    encrypted: p.encrypted,
                    user_timestamp: p.user_timestamp,
                    key_index: p.key_index,
                    iv: p.iv,
                    parts: vec![None; p.count as usize],
                    missing: p.count as usize,
                });
                self.partials.len() - 1
            }
        };
        let q = &mut self.partials[pos];
        if p.count != q.count {
            log::warn!("packet of frame {} disagrees on the packet count", p.frame);
            return None;
        }
        let slot = &mut q.parts[p.index as usize];
        if slot.is_none() {
            *slot = Some(p.payload);
            q.missing -= 1;
        }
        if q.missing > 0 {
            return None;
        }
        let q = self.partials.remove(pos).unwrap();
        self.last_done = Some(q.frame);
        Some(Assembled {
            frame: q.frame,
            encrypted: q.encrypted,
            user_timestamp: q.user_timestamp,
            key_index: q.key_index,
            iv: q.iv,
            payload: q.parts.into_iter().flatten().flatten().collect(),
        })
    }
}

pub struct StreamShared {
    state: Mutex<StreamState>,
    notify: Notify,
}

struct StreamState {
    frames: VecDeque<DataTrackFrame>,
    capacity: usize,
    closed: bool,
}

impl StreamShared {
    fn new(buffer_size: u32) -> Self {
        Self {
            state: Mutex::new(StreamState { frames: VecDeque::new(), capacity: buffer_size.max(1) as usize, closed: false }),
            notify: Notify::new(),
        }
    }

    fn push(&self, frame: DataTrackFrame) {
        {
            let mut s = self.state.lock().unwrap();
            if s.frames.len() >= s.capacity {
                s.frames.pop_front();
                log::debug!("stream buffer full, oldest frame dropped");
            }
            s.frames.push_back(frame);
        }
        self.notify.notify_waiters();
    }

    fn close(&self) {
        self.state.lock().unwrap().closed = true;
        self.notify.notify_waiters();
    }

    pub async fn next(&self) -> Option<DataTrackFrame> {
        loop {
            let notified = self.notify.notified();
            {
                let mut s = self.state.lock().unwrap();
                if let Some(f) = s.frames.pop_front() {
                    return Some(f);
                }
                if s.closed {
                    return None;
                }
            }
            notified.await;
        }
    }
}
