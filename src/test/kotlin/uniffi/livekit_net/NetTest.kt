/*
 * Tests that the native networking code sends HTTP and WebSocket traffic through clients
 * registered from Kotlin. JdkHttpClient, JdkWsClient and JdkWsConnection adapt the JDK's
 * java.net.http API to the HttpClient, WsClient and WsConnection interfaces and map failures to
 * TransportException. NetTest starts a local HTTP server, an echoing and a reversing WebSocket
 * server, and keeps a port with nothing listening. Tests run in @Order because the first one needs
 * no client set yet, while later ones call setHttpClient or setWsClient before the self-test
 * functions.
 */
package uniffi.livekit_net

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.net.http.WebSocket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CompletionStage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder
import org.junit.jupiter.api.assertThrows

/** The caller's HTTP client, on the JDK's java.net.http client. */
private class JdkHttpClient : HttpClient {
    /**
     * One JDK client serves every request made through this adapter.
     */
    private val client = java.net.http.HttpClient.newHttpClient()

    override suspend fun request(method: HttpMethod, url: String, headers: List<Header>, body: ByteArray?): HttpResponse {
        // A null body sends no body; otherwise the bytes go as given.
        val publisher = body?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody()
        // The HttpMethod's name is used verbatim as the request method string.
        val request = HttpRequest.newBuilder(URI(url)).method(method.name, publisher)
        headers.forEach { request.header(it.name, it.value) }
        // Any failed send, such as a refused connection, becomes TransportException.Connection
        // with the exception text; the closed-port test checks for this variant.
        val response = try {
            client.sendAsync(request.build(), BodyHandlers.ofByteArray()).await()
        } catch (e: Exception) {
            throw TransportException.Connection(e.toString())
        }
        // The JDK groups repeated headers under one name; flattening gives one Header per value,
        // so repeats are kept.
        val responseHeaders = response.headers().map().flatMap { (name, values) -> values.map { Header(name, it) } }
        return HttpResponse(response.statusCode().toUShort(), responseHeaders, response.body())
    }
}

/** The caller's WebSocket client, on the JDK's java.net.http WebSocket. */
private class JdkWsClient : WsClient {
    override suspend fun connect(url: String, headers: List<Header>, timeoutMs: ULong): WsConnectResult {
        // The buffer is unlimited, so trySend in the listener never fails for lack of room;
        // complete messages wait here until recv takes them.
        val frames = Channel<ByteArray>(Channel.UNLIMITED)
        val listener = object : WebSocket.Listener {
            // Collects the fragments of one message, text or binary, and is reset after the last
            // fragment is queued.
            val partial = ByteArrayOutputStream()

            // Copies the fragment's remaining bytes and queues the whole message on the last one;
            // request(1) asks for the next callback, without which the listener would receive
            // nothing more.
            override fun onBinary(ws: WebSocket, data: ByteBuffer, last: Boolean): CompletionStage<*>? {
                partial.write(ByteArray(data.remaining()).also { data.get(it) })
                if (last) frames.trySend(partial.toByteArray()).also { partial.reset() }
                ws.request(1)
                return null
            }

            override fun onText(ws: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                // Text is queued as its UTF-8 bytes, so recv sees text and binary messages alike.
                partial.write(data.toString().toByteArray())
                if (last) frames.trySend(partial.toByteArray()).also { partial.reset() }
                ws.request(1)
                return null
            }

            override fun onClose(ws: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? {
                // Closing the channel lets recv drain queued messages and then throw Closed;
                // onError closes with the cause, which recv also turns into Closed.
                frames.close()
                return null
            }

            override fun onError(ws: WebSocket, error: Throwable) {
                frames.close(error)
            }
        }
        val builder = java.net.http.HttpClient.newHttpClient().newWebSocketBuilder()
            .connectTimeout(Duration.ofMillis(timeoutMs.toLong()))
        headers.forEach { builder.header(it.name, it.value) }
        val ws = try {
            // Waits for the handshake; failures, including the connect timeout, become
            // TransportException.Connection.
            builder.buildAsync(URI(url), listener).await()
        } catch (e: Exception) {
            throw TransportException.Connection(e.toString())
        }
        return WsConnectResult(JdkWsConnection(ws, frames))
    }
}

private class JdkWsConnection(private val ws: WebSocket, private val frames: Channel<ByteArray>) : WsConnection {
    override suspend fun send(frame: ByteArray) {
        // Every frame is sent as one complete binary message, and the call waits until the send
        // finishes.
        ws.sendBinary(ByteBuffer.wrap(frame), true).await()
    }

    /**
     * receiveCatching yields a failed result once the channel is closed, normally or with an
     * error, and getOrNull turns that into null and so into Closed.
     */
    override suspend fun recv(): ByteArray =
        frames.receiveCatching().getOrNull() ?: throw TransportException.Closed()

    override suspend fun closeConnection() {
        // Sends a normal-closure close frame with an empty reason.
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").await()
    }
}

/** Answers each binary frame with reply(frame). */
private class ReplyingWsServer(private val reply: (ByteArray) -> ByteArray) :
    WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
    /**
     * Released by onStart, so startAndWait returns once the server listens; after 5 seconds it
     * returns anyway.
     */
    private val started = CountDownLatch(1)

    fun startAndWait() = apply { start(); started.await(5, TimeUnit.SECONDS) }

    /**
     * The server was bound to port 0, so port reports the assigned port only once started.
     */
    val url get() = "ws://127.0.0.1:$port/"

    override fun onMessage(conn: org.java_websocket.WebSocket, message: ByteBuffer) {
        // Copies the remaining bytes, applies reply and sends the result back as a binary frame.
        conn.send(reply(ByteArray(message.remaining()).also { message.get(it) }))
    }

    /**
     * Text messages are echoed unchanged, whatever reply does.
     */
    override fun onMessage(conn: org.java_websocket.WebSocket, message: String) = conn.send(message)
    override fun onOpen(conn: org.java_websocket.WebSocket, handshake: ClientHandshake) {}
    override fun onClose(conn: org.java_websocket.WebSocket, code: Int, reason: String, remote: Boolean) {}
    override fun onError(conn: org.java_websocket.WebSocket?, ex: Exception) {}
    override fun onStart() = started.countDown()
}

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class NetTest {
    private lateinit var http: HttpServer
    private val echo = ReplyingWsServer { it }.startAndWait()
    private val reverser = ReplyingWsServer { it.reversedArray() }.startAndWait()
    /**
     * Binds an ephemeral port, records it and closes the socket, so connections to it are expected
     * to be refused.
     */
    private val closedPort = java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    @BeforeAll
    fun startHttp() {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Answers every path with 201, the request method in X-Asked-Method and the path in the
        // body, so a test can see that a GET reached the given path.
        http.createContext("/") { exchange ->
            val body = "you asked for ${exchange.requestURI.path}".toByteArray()
            exchange.responseHeaders.add("X-Asked-Method", exchange.requestMethod)
            exchange.sendResponseHeaders(201, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
    }

    @AfterAll
    fun stopServers() {
        http.stop(0)
        echo.stop(1000)
        reverser.stop(1000)
    }

    @Test
    @Order(1)
    fun `without clients both self-tests throw TransportException`() = runBlocking {
        assertFalse(hasHttpClient())
        assertFalse(hasWsClient())
        // With no client set, each self-test must throw a TransportException naming the missing
        // client; this holds only while this test runs first.
        val httpError = assertThrows<TransportException> { selfTestHttpGet("http://127.0.0.1:${http.address.port}/x") }
        assertTrue(httpError.message!!.contains("no http client"), httpError.message)
        val wsError = assertThrows<TransportException> { selfTestWsEcho(echo.url, byteArrayOf(1)) }
        assertTrue(wsError.message!!.contains("no ws client"), wsError.message)
    }

    @Test
    @Order(2)
    fun `GET goes through the caller's HTTP client`() = runBlocking {
        setHttpClient(JdkHttpClient())
        assertTrue(hasHttpClient())
        val response = selfTestHttpGet("http://127.0.0.1:${http.address.port}/some/path")
        assertEquals(201.toUShort(), response.status)
        // The header name is compared ignoring case, as its case may change in transit.
        assertEquals("GET", response.headers.first { it.name.equals("X-Asked-Method", ignoreCase = true) }.value)
        assertEquals("you asked for /some/path", response.body.decodeToString())
    }

    @Test
    @Order(3)
    fun `GET to a server that is not there throws TransportException`() = runBlocking {
        // Each test sets the client it uses instead of relying on the previous test.
        setHttpClient(JdkHttpClient())
        val error = assertThrows<TransportException> { selfTestHttpGet("http://127.0.0.1:$closedPort/") }
        // The refused connection must come back as the Connection variant raised in JdkHttpClient.
        assertTrue(error is TransportException.Connection, error.toString())
    }

    @Test
    @Order(4)
    fun `WebSocket echo goes through the caller's WebSocket client`() = runBlocking {
        setWsClient(JdkWsClient())
        assertTrue(hasWsClient())
        // Passing means only that no exception is thrown.
        selfTestWsEcho(echo.url, "ping".toByteArray())
    }

    @Test
    @Order(5)
    fun `WebSocket echo fails when the reply differs or the connection fails`() = runBlocking {
        setWsClient(JdkWsClient())
        // The reverser answers 1, 2, 3 with 3, 2, 1, so the echo check must fail with a mismatch
        // message.
        val mismatch = assertThrows<TransportException> { selfTestWsEcho(reverser.url, byteArrayOf(1, 2, 3)) }
        assertTrue(mismatch.message!!.contains("mismatch"), mismatch.message)
        // A refused WebSocket connect surfaces as the Connection variant thrown by
        // JdkWsClient.connect.
        assertThrows<TransportException.Connection> { selfTestWsEcho("ws://127.0.0.1:$closedPort/", byteArrayOf(1)) }
        // Ends the block in Unit so the test returns Unit rather than the exception that
        // assertThrows gives back.
        Unit
    }
}
