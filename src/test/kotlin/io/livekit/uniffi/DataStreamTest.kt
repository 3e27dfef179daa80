/*
 * Tests the outgoing and incoming data stream managers end to end. An OutgoingDataStreamManager is
 * wired to an IncomingDataStreamManager through an in-memory Link, which records every packet and
 * hands it straight to the incoming side. The Receiver gathers opened readers and closed-stream
 * notices in blocking queues, so each test sends through outgoing, pulls the matching reader with
 * next and checks its info and content. Registry answers the capability lookups that decide
 * whether content may be deflated. The packetsOf and failure helpers capture packets without
 * delivering them, then replay them, dropped or re-labelled, into a fresh incoming manager to
 * provoke each error.
 */
package io.livekit.uniffi

import io.livekit.uniffi.ClientCapability.COMPRESSION_DEFLATE_RAW
import io.livekit.uniffi.ClientCapability.PACKET_TRAILER
import java.io.File
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assertions.fail
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class DataStreamTest {
    /**
     * Every identity reports protocol 1, and an identity missing from the map gets an empty
     * capability list. The map's keys are the full set of remote identities, so the map alone
     * decides who counts as a destination.
     */
    private class Registry(val capabilities: Map<String, List<ClientCapability>>) : RemoteParticipantRegistryDelegate {
        override fun remoteClientProtocol(identity: String) = 1
        override fun remoteCapabilities(identity: String) = capabilities[identity].orEmpty()
        override fun remoteIdentities() = capabilities.keys.toList()
    }

    private class Receiver : IncomingDataStreamManagerDelegate {
        /**
         * Byte and text readers share one queue typed as Disposable, so the order of opening is
         * kept across both kinds.
         */
        val opened = LinkedBlockingQueue<Pair<Disposable, String>>()
        val closed = LinkedBlockingQueue<ClosedStream>()
        override fun onByteStreamOpened(reader: ByteStreamReader, identity: String) { opened.add(reader to identity) }
        override fun onTextStreamOpened(reader: TextStreamReader, identity: String) { opened.add(reader to identity) }
        override fun onStreamClosed(streamId: String, identity: String) { closed.add(ClosedStream(streamId, identity)) }

        /**
         * Waits up to five seconds, then fails the test. The cast is unchecked, so asking for the
         * wrong reader type only fails where the caller first uses the reader as that type.
         */
        @Suppress("UNCHECKED_CAST")
        fun <R> next(): Pair<R, String> = (opened.poll(5, TimeUnit.SECONDS) ?: fail("no stream opened")) as Pair<R, String>
    }

    /** Hands every packet to [incoming], if any, and keeps them. */
    private class Link(val incoming: IncomingDataStreamManager?) : OutgoingDataStreamManagerDelegate {
        /**
         * Wrapped with Collections.synchronizedList so that appends from onPacketsAvailable are
         * guarded.
         */
        val sent: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
        /**
         * Once set, every later batch throws before anything is recorded or forwarded; the error
         * test expects the managers to surface this as SendFailed.
         */
        var down = false
        override suspend fun onPacketsAvailable(packets: List<ByteArray>) {
            if (down) throw PacketDeliveryException.Failed("link down")
            sent += packets
            // Each packet is passed on in order inside the same call, so the Receiver's queues are
            // filled while the send is still running; with a null incoming side, packets are only
            // kept.
            packets.forEach { incoming?.handlePacketReceived(it, EncryptionType.NONE) }
        }
    }

    private val receiver = Receiver()
    private val incoming = IncomingDataStreamManager(receiver, null)
    private val link = Link(incoming)
    /**
     * Both bob and carol announce COMPRESSION_DEFLATE_RAW, so compression is allowed whenever it
     * is requested.
     */
    private val allDeflate = Registry(mapOf("bob" to listOf(COMPRESSION_DEFLATE_RAW), "carol" to listOf(PACKET_TRAILER, COMPRESSION_DEFLATE_RAW)))
    private val outgoing = OutgoingDataStreamManager(link, allDeflate)

    /**
     * Builds byte options with topic "files", one attribute k=v and an empty destination list; the
     * unnamed fifth argument is left null.
     */
    private fun bytes(id: String? = null, name: String? = null, total: ULong? = null, compress: Boolean? = null, sender: String = "alice") =
        StreamByteOptions("files", mapOf("k" to "v"), listOf(), id, null, name, total, compress, sender)

    /**
     * Caps every test at ten seconds, so a lost packet fails the test instead of hanging it.
     */
    private fun timed(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10_000, block) }

    /**
     * If the block throws nothing, fail raises an assertion error; that error, and anything else
     * that is not a T, is rethrown, and only a T is returned.
     */
    private inline fun <reified T : Throwable> thrown(block: () -> Unit): T =
        try { block(); fail("expected ${T::class.simpleName}") } catch (e: Throwable) { e as? T ?: throw e }

    /**
     * Reads a reader of either kind to the end; text is re-encoded with toByteArray, which uses
     * UTF-8.
     */
    private suspend fun Disposable.readAllBytes(): ByteArray = when (this) {
        is TextStreamReader -> readAll().toByteArray()
        else -> (this as ByteStreamReader).readAll()
    }

    @Test
    fun `sendText arrives whole, in several chunks, with its info and sender`() = timed {
        // The multibyte Polish letters make the UTF-8 byte length larger than the character count,
        // and the repetition forces several chunks.
        val text = "zażółć gęślą jaźń ".repeat(2000)
        val options = StreamTextOptions("chat", mapOf("a" to "1"), id = "t1", operationType = OperationType.UPDATE, version = 2,
            replyToStreamId = "t0", attachedStreamIds = listOf("f1"), generated = true, senderIdentity = "alice")
        val sent = outgoing.sendText(text, options)
        // totalLength is expected to equal the UTF-8 byte count, not the character count, and the
        // MIME type defaults to text/plain.
        assertEquals(TextStreamInfo("t1", "chat", sent.timestampMs, text.toByteArray().size.toULong(), mapOf("a" to "1"),
            "text/plain", OperationType.UPDATE, 2, "t0", listOf("f1"), true, EncryptionType.NONE), sent)
        // At least five packets means one header, at least three chunks and one trailer.
        assertTrue(link.sent.size >= 5, "header, several chunks, trailer")
        val (reader, identity) = receiver.next<TextStreamReader>()
        assertEquals("alice", identity)
        assertEquals(sent, reader.info())
        assertEquals(text, reader.readAll())
        // poll does not wait here, because delivery already finished inside sendText.
        assertEquals(ClosedStream("t1", "alice"), receiver.closed.poll())
    }

    @Test
    fun `sendBytes arrives chunk by chunk through next, then null`() = timed {
        val data = Random.nextBytes(40_000)
        val sent = outgoing.sendBytes(data, bytes(name = "blob"))
        // The name comes from the options, the total length from the data size, and the MIME type
        // defaults to application/octet-stream.
        assertEquals(Triple("blob", 40_000uL, "application/octet-stream"), Triple(sent.name, sent.totalLength, sent.mimeType))
        val reader = receiver.next<ByteStreamReader>().first
        assertEquals(sent, reader.info())
        // Each next call returns one chunk, and null marks the end, which stops the loop.
        val chunks = buildList { while (true) add(reader.next() ?: break) }
        assertTrue(chunks.size > 1)
        assertArrayEquals(data, chunks.reduce(ByteArray::plus))
        val other = outgoing.sendBytes(data, bytes())
        // With no id in the options, each stream is expected to get a fresh non-empty one.
        assertTrue(sent.id.isNotEmpty() && sent.id != other.id, "a fresh id per stream")
    }

    @Test
    fun `sendFile sends the file under its own name`(@TempDir dir: File) = timed {
        val file = File(dir, "photo.bin").apply { writeBytes(Random.nextBytes(20_000)) }
        val sent = outgoing.sendFile(file.path, bytes())
        // bytes() sets no name, so the file's base name is used.
        assertEquals("photo.bin", sent.name)
        val reader = receiver.next<ByteStreamReader>().first
        assertEquals(sent, reader.info())
        assertArrayEquals(file.readBytes(), reader.readAll())
    }

    @Test
    fun `streamText sends the header on open, chunks on write, the trailer on close`() = timed {
        val writer = outgoing.streamText(StreamTextOptions("chat", mapOf(), senderIdentity = "alice"))
        // The header goes out when the stream opens, so the reader exists before any write.
        val reader = receiver.next<TextStreamReader>().first
        assertEquals(writer.info(), reader.info())
        // A stream opened without a known length leaves totalLength null.
        assertNull(reader.info().totalLength)
        writer.write("héllo ")
        writer.write("wörld")
        assertTrue(writer.isOpen())
        // Each write is its own chunk, so the first next returns exactly the first write.
        assertEquals("héllo ", reader.next())
        writer.closeStream()
        assertFalse(writer.isOpen())
        assertEquals("wörld", reader.readAll())
        // A write after closeStream fails with AlreadyClosed.
        thrown<DataStreamException.AlreadyClosed> { writer.write("late") }
    }

    @Test
    fun `streamBytes delivers writes, and a close with a reason ends the reader abnormally`() = timed {
        // The declared total of 6 matches the six bytes written, so this stream ends normally.
        val whole = outgoing.streamBytes(bytes(total = 6uL))
        whole.write(byteArrayOf(1, 2, 3))
        whole.write(byteArrayOf(4, 5, 6))
        whole.closeStream()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6), receiver.next<ByteStreamReader>().first.readAll())

        val cut = outgoing.streamBytes(bytes())
        cut.write(byteArrayOf(7))
        // Chunks already written still arrive; after them the reader's next throws AbnormalEnd
        // carrying the given reason.
        cut.closeWithReason("cancelled")
        val reader = receiver.next<ByteStreamReader>().first
        assertArrayEquals(byteArrayOf(7), reader.next())
        assertEquals("cancelled", thrown<DataStreamException.AbnormalEnd> { reader.next() }.reason)
    }

    @Test
    fun `polled managers pass streams through their queues until closed`() = timed {
        // The polled variants take no delegate: outgoing exposes a packets queue and incoming a
        // streams queue.
        val out = polledOutgoingDataStreamManager(allDeflate)
        val inc = polledIncomingDataStreamManager(null)
        val text = "polled ".repeat(5000)
        val sent = out.manager.sendText(text, StreamTextOptions("t", mapOf(), compress = true, senderIdentity = "alice"))
        // Closing the packet queue lets nextPackets return the remaining batches and then null,
        // which ends the loop below; later sends fail with SendFailed.
        out.packets.closeStream()
        while (true) out.packets.nextPackets()?.forEach { inc.manager.handlePacketReceived(it, EncryptionType.GCM) } ?: break
        thrown<DataStreamException.SendFailed> { out.manager.sendText("after close", StreamTextOptions("t", mapOf())) }

        val opened = inc.streams.nextOpenedStream()!!
        assertEquals("alice", opened.identity)
        // The info carries the encryption given on receipt (GCM here), not the one the sender
        // reported.
        assertEquals(sent.copy(encryptionType = EncryptionType.GCM), opened.textReader!!.info())
        assertEquals(text, opened.textReader!!.readAll())
        assertEquals(ClosedStream(sent.id, "alice"), inc.streams.nextClosedStream())
        // After the streams queue is closed, both next calls return null.
        inc.streams.closeStream()
        assertNull(inc.streams.nextOpenedStream())
        assertNull(inc.streams.nextClosedStream())
    }

    @Test
    fun `aborts end the open streams concerned and the count follows`() = timed {
        // Both streams are left open, one from alice and one from bob, so each counts as open.
        outgoing.streamText(StreamTextOptions("t", mapOf(), senderIdentity = "alice"))
        outgoing.streamBytes(bytes(sender = "bob"))
        // Readers are keyed by sender identity so each abort can be checked against the right one.
        val readers = List(2) { receiver.next<Disposable>() }.associate { (reader, identity) -> identity to reader }
        assertEquals(2uL, incoming.openStreamCount())
        incoming.abortStreamsFrom("bob")
        assertEquals(1uL, incoming.openStreamCount())
        thrown<DataStreamException.AbnormalEnd> { readers.getValue("bob").readAllBytes() }
        incoming.abortAllStreams()
        assertEquals(0uL, incoming.openStreamCount())
        thrown<DataStreamException.AbnormalEnd> { readers.getValue("alice").readAllBytes() }
        // Closed notices arrive in abort order: bob's first, then alice's.
        assertEquals(listOf("bob", "alice"), List(2) { receiver.closed.poll()!!.identity })
    }

    @Test
    fun `content is deflated only when asked and every destination announces it`() = timed {
        // The highly repetitive text compresses far below its length when deflated.
        val text = "all work and no play ".repeat(2000)
        val someCannot = Registry(mapOf("bob" to listOf(COMPRESSION_DEFLATE_RAW), "carol" to listOf(PACKET_TRAILER)))
        // The four cases are: compression not asked; asked while carol lacks deflate; asked with
        // bob as the only destination; asked while everyone announces it.
        val cases = listOf(
            allDeflate to StreamTextOptions("t", mapOf()),
            someCannot to StreamTextOptions("t", mapOf(), compress = true),
            someCannot to StreamTextOptions("t", mapOf(), listOf("bob"), compress = true),
            allDeflate to StreamTextOptions("t", mapOf(), compress = true),
        )
        // Measures the bytes each case adds to link.sent.
        val sizes = cases.map { (registry, options) ->
            val before = link.sent.sumOf { it.size }
            OutgoingDataStreamManager(link, registry).sendText(text, options)
            assertEquals(text, receiver.next<TextStreamReader>().first.readAll())
            link.sent.sumOf { it.size } - before
        }
        // "Deflated" means the packet bytes total less than a quarter of the text length; only the
        // last two cases qualify.
        assertEquals(listOf(false, false, true, true), sizes.map { it < text.length / 4 })
    }

    @Test
    fun `sending fails as the error names`(@TempDir dir: File) = timed {
        // A missing file raises Io, and "/" has no file name, so it raises InvalidFileName.
        thrown<DataStreamException.Io> { outgoing.sendFile(File(dir, "missing.bin").path, bytes()) }
        thrown<DataStreamException.InvalidFileName> { outgoing.sendFile("/", bytes()) }
        link.down = true
        thrown<DataStreamException.SendFailed> { outgoing.sendBytes(byteArrayOf(1), bytes()) }
        // Opening a stream sends its header at once, so it fails like a one-shot send.
        thrown<DataStreamException.SendFailed> { outgoing.streamText(StreamTextOptions("t", mapOf())) }
    }

    /** The packets [send] makes, kept rather than delivered. */
    private suspend fun packetsOf(send: suspend (OutgoingDataStreamManager) -> Unit): List<ByteArray> =
        Link(null).also { send(OutgoingDataStreamManager(it, allDeflate)) }.sent

    /** Feeds [packets] to a fresh incoming manager and returns what reading its stream raises. */
    private suspend fun failure(packets: List<ByteArray>, max: ULong? = null, encryption: (Int) -> EncryptionType = { EncryptionType.NONE }): DataStreamException {
        val receiver = Receiver()
        // The second argument is the limit that the PayloadTooLarge case sets.
        val manager = IncomingDataStreamManager(receiver, max)
        // encryption picks the encryption type for each packet by its index.
        packets.forEachIndexed { i, packet -> manager.handlePacketReceived(packet, encryption(i)) }
        val reader = receiver.next<Disposable>().first
        // The stream has already ended in error once all packets are fed, so none is open, yet the
        // reader still holds that error.
        assertEquals(0uL, manager.openStreamCount())
        return thrown<DataStreamException> { reader.readAllBytes() }
    }

    @Test
    fun `streams that break the length, order and encryption rules end in their errors`() = timed {
        val three = packetsOf { it.sendBytes(Random.nextBytes(40_000), bytes()) }
        // Dropping index 2 removes a packet from the middle of the stream.
        assertTrue(failure(three.filterIndexed { i, _ -> i != 2 }) is DataStreamException.MissedChunk)
        // The first packet is marked GCM and the rest NONE, so GCM is expected and NONE is
        // received.
        val mismatch = failure(three) { if (it == 0) EncryptionType.GCM else EncryptionType.NONE }
        assertEquals(listOf(EncryptionType.GCM, EncryptionType.NONE),
            (mismatch as DataStreamException.EncryptionTypeMismatch).let { listOf(it.expected, it.received) })
        // 40,000 bytes against a limit of 20,000.
        assertTrue(failure(three, max = 20_000uL) is DataStreamException.PayloadTooLarge)

        val short = packetsOf { it.streamBytes(bytes(total = 10uL)).apply { write(byteArrayOf(1, 2, 3)); closeStream() } }
        // Declares 10 bytes but sends 3, so Incomplete; the next case declares 2 and sends 3, so
        // LengthExceeded.
        assertTrue(failure(short) is DataStreamException.Incomplete)
        val long = packetsOf { it.streamBytes(bytes(total = 2uL)).apply { write(byteArrayOf(1, 2, 3)); closeStream() } }
        assertTrue(failure(long) is DataStreamException.LengthExceeded)
    }

    @Test
    fun `content that is not UTF-8 or does not inflate ends in its error`() = timed {
        val textHeader = packetsOf { it.streamText(StreamTextOptions("t", mapOf(), id = "x")) }
        // Sharing id "x" makes the byte stream's chunk join the text stream; drop(1) removes the
        // byte header, and bytes 0xFF and 0xFE never occur in valid UTF-8.
        val rawChunk = packetsOf { it.streamBytes(bytes(id = "x")).write(byteArrayOf(-1, -2, 'h'.code.toByte())) }.drop(1)
        assertTrue(failure(textHeader + rawChunk) is DataStreamException.Utf8)
        val deflatedHeader = packetsOf { it.streamBytes(bytes(id = "x", compress = true)) }
        // The header announces deflated content, but the chunk that follows is raw, so inflating
        // it fails.
        assertTrue(failure(deflatedHeader + rawChunk) is DataStreamException.Decompression)
    }
}
