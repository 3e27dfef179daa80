//! Stand-in for the native core's network component: it keeps the HTTP and WebSocket clients that
//! the caller hands in and runs its self-tests through them (a GET request; a WebSocket echo).
//! No traffic of its own: every byte goes through the caller's objects.
use std::sync::{Arc, Mutex};

uniffi::setup_scaffolding!();

#[derive(uniffi::Record, Clone, Debug)]
pub struct Header {
    pub name: String,
    pub value: String,
}

#[derive(uniffi::Enum, Clone, Copy, Debug, PartialEq)]
pub enum HttpMethod {
    Get,
    Post,
    Put,
    Delete,
    Patch,
    Head,
}

#[derive(uniffi::Record, Clone, Debug)]
pub struct HttpResponse {
    pub status: u16,
    pub headers: Vec<Header>,
    pub body: Vec<u8>,
}

#[derive(uniffi::Error, thiserror::Error, Debug)]
pub enum TransportError {
    #[error("timeout")]
    Timeout,
    #[error("connection failed: {0}")]
    Connection(String),
    #[error("http status {status}")]
    Http { status: u16 },
    #[error("closed")]
    Closed,
    #[error("{0}")]
    Other(String),
}

impl From<uniffi::UnexpectedUniFFICallbackError> for TransportError {
    fn from(e: uniffi::UnexpectedUniFFICallbackError) -> Self {
        TransportError::Other(e.reason)
    }
}

/// The caller's HTTP client.
#[uniffi::export(with_foreign)]
#[async_trait::async_trait]
pub trait HttpClient: Send + Sync {
    async fn request(
        &self,
        method: HttpMethod,
        url: String,
        headers: Vec<Header>,
        body: Option<Vec<u8>>,
    ) -> Result<HttpResponse, TransportError>;
}

/// An open WebSocket connection made by the caller's WsClient; frames are binary.
#[uniffi::export(with_foreign)]
#[async_trait::async_trait]
pub trait WsConnection: Send + Sync {
    async fn send(&self, frame: Vec<u8>) -> Result<(), TransportError>;
    async fn recv(&self) -> Result<Vec<u8>, TransportError>;
    async fn close(&self) -> Result<(), TransportError>;
}

#[derive(uniffi::Record)]
pub struct WsConnectResult {
    pub connection: Arc<dyn WsConnection>,
}

/// The caller's WebSocket client.
#[uniffi::export(with_foreign)]
#[async_trait::async_trait]
pub trait WsClient: Send + Sync {
    async fn connect(
        &self,
        url: String,
        headers: Vec<Header>,
        timeout_ms: u64,
    ) -> Result<WsConnectResult, TransportError>;
}

static HTTP_CLIENT: Mutex<Option<Arc<dyn HttpClient>>> = Mutex::new(None);
static WS_CLIENT: Mutex<Option<Arc<dyn WsClient>>> = Mutex::new(None);

const WS_CONNECT_TIMEOUT_MS: u64 = 10_000;

#[uniffi::export]
pub fn set_http_client(client: Arc<dyn HttpClient>) {
    log::info!("http client set");
    *HTTP_CLIENT.lock().unwrap() = Some(client);
}

#[uniffi::export]
pub fn has_http_client() -> bool {
    HTTP_CLIENT.lock().unwrap().is_some()
}

#[uniffi::export]
pub fn set_ws_client(client: Arc<dyn WsClient>) {
    log::info!("ws client set");
    *WS_CLIENT.lock().unwrap() = Some(client);
}

#[uniffi::export]
pub fn has_ws_client() -> bool {
    WS_CLIENT.lock().unwrap().is_some()
}

/// GETs `url` through the caller's HttpClient and gives back its response as it came.
#[uniffi::export]
pub async fn self_test_http_get(url: String) -> Result<HttpResponse, TransportError> {
    let client = HTTP_CLIENT.lock().unwrap().clone().ok_or_else(|| {
        log::warn!("self_test_http_get {url}: no http client set");
        TransportError::Other("no http client set".into())
    })?;
    log::info!("GET {url} through the caller's http client");
    match client.request(HttpMethod::Get, url.clone(), Vec::new(), None).await {
        Ok(response) => {
            log::info!(
                "GET {url} -> status {}, {} headers, {} body bytes",
                response.status,
                response.headers.len(),
                response.body.len()
            );
            Ok(response)
        }
        Err(e) => {
            log::warn!("GET {url} failed: {e}");
            Err(e)
        }
    }
}

/// Connects to `url` through the caller's WsClient, sends `payload` as one frame, receives one
/// frame, checks that it equals what was sent and closes the connection.
#[uniffi::export]
pub async fn self_test_ws_echo(url: String, payload: Vec<u8>) -> Result<(), TransportError> {
    let client = WS_CLIENT.lock().unwrap().clone().ok_or_else(|| {
        log::warn!("self_test_ws_echo {url}: no ws client set");
        TransportError::Other("no ws client set".into())
    })?;
    log::info!("connecting to {url} through the caller's ws client");
    let connection = client
        .connect(url.clone(), Vec::new(), WS_CONNECT_TIMEOUT_MS)
        .await
        .map_err(|e| {
            log::warn!("connect to {url} failed: {e}");
            TransportError::Connection(format!("connect to {url} failed: {e}"))
        })?
        .connection;
    let outcome = echo(connection.as_ref(), &payload).await;
    if let Err(e) = connection.close().await {
        log::warn!("closing {url} failed: {e}");
    }
    match &outcome {
        Ok(()) => log::info!("echo of {} bytes from {url} matched", payload.len()),
        Err(e) => log::warn!("echo from {url} failed: {e}"),
    }
    outcome
}

async fn echo(connection: &dyn WsConnection, payload: &[u8]) -> Result<(), TransportError> {
    log::debug!("sending {} bytes", payload.len());
    connection.send(payload.to_vec()).await?;
    let reply = connection.recv().await?;
    log::debug!("received {} bytes", reply.len());
    if reply != payload {
        return Err(TransportError::Other(format!(
            "echo mismatch: sent {} bytes, received {} bytes that differ",
            payload.len(),
            reply.len()
        )));
    }
    Ok(())
}
