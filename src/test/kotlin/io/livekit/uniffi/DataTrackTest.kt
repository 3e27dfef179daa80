/*
 * Tests the local and remote data track managers with a Server object standing in for the media
 * server. It answers the local manager's publish and unpublish requests with JSON made by string
 * edits. It can pass every outgoing packet straight to the remote manager, and it answers the
 * remote manager's subscription requests with subscriber handles. Published and unpublished remote
 * tracks land in unbounded channels that tests receive from. The flags answer, forward and reject,
 * plus the onPackets hook, let a test withhold replies, hold packets back, force a refusal or act
 * in the middle of a delivery. Optional encryption and decryption providers go to the managers for
 * end-to-end encryption checks.
 */
package io.livekit.uniffi

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import uniffi.livekit_datatrack.DataTrackFrameEncoding
import uniffi.livekit_datatrack.DataTrackSchemaEncoding
import uniffi.livekit_datatrack.DataTrackSubscribeException
import uniffi.livekit_datatrack.DecryptionException
import uniffi.livekit_datatrack.DecryptionProvider
import uniffi.livekit_datatrack.EncryptedPayload
import uniffi.livekit_datatrack.EncryptionException
import uniffi.livekit_datatrack.EncryptionProvider
import uniffi.livekit_datatrack.PublishException
import uniffi.livekit_datatrack.PushFrameErrorReason

class DataTrackTest {
    /** Plays the media server between a local participant "alice" and a remote one "bob". */
    private class Server(encryption: EncryptionProvider? = null, decryption: DecryptionProvider? = null) {
        val requests = CopyOnWriteArrayList<String>()
        val packets = CopyOnWriteArrayList<ByteArray>()
        val published = Channel<RemoteDataTrack>(Channel.UNLIMITED)
        val unpublished = Channel<String>(Channel.UNLIMITED)
        /**
         * When false, both request handlers record the request and stay silent, which drives the
         * timeout tests.
         */
        var answer = true
        /**
         * When false, packets are only stored in packets, so a test can feed them to the remote
         * side itself in any order.
         */
        var forward = true
        /**
         * A non-null reason makes publish requests get a request_response refusal carrying it.
         */
        var reject: String? = null
        var onPackets: () -> Unit = {}
        /**
         * Maps a publish request's handle to its assigned sid, so a repeated handle keeps its sid
         * and a subscription for a sid can find the handle.
         */
        private val sids = HashMap<String, String>()
        /**
         * Maps each sid to its publish_response JSON in insertion order; this is the track list
         * announced for alice.
         */
        private val tracks = LinkedHashMap<String, String>()

        val local: LocalDataTrackManager = LocalDataTrackManager(object : LocalDataTrackManagerDelegate {
            override fun onSignalRequest(request: ByteArray) = onLocalRequest(String(request))
            override fun onPacketsAvailable(packets: List<ByteArray>) {
                this@Server.packets += packets
                if (forward) packets.forEach { remote.handlePacketReceived(it) }
                // Runs after forwarding, so the hook sees a finished delivery.
                onPackets()
            }
        }, encryption)

        val remote: RemoteDataTrackManager = RemoteDataTrackManager(object : RemoteDataTrackManagerDelegate {
            override fun onSignalRequest(request: ByteArray) {
                val r = String(request).also { requests += it }
                val sid = field(r, "sid")
                // first throws if no publish produced this sid.
                val handle = sids.entries.first { it.value == sid }.key
                if (answer) remote.handleSubscriberHandles(
                    """{"type":"subscriber_handles","handles":[{"handle":$handle,"sid":"$sid"}]}""".toByteArray())
            }
            override fun onTrackPublished(track: RemoteDataTrack) { published.trySend(track) }
            override fun onTrackUnpublished(sid: String) { unpublished.trySend(sid) }
        }, decryption)

        private fun onLocalRequest(r: String) {
            requests += r
            val handle = field(r, "handle")
            when {
                !answer -> {}
                // Unpublish is checked before reject, so unpublishing still works while refusals
                // are set; it re-announces the smaller track list.
                r.contains("\"unpublish_request\"") -> { tracks.remove(field(r, "sid")); announce() }
                reject != null -> local.handleSfuRequestResponse(
                    """{"type":"request_response","handle":$handle,"reason":"$reject","message":"no"}""".toByteArray())
                else -> {
                    // Sids count up from DTR_1 in the order of new handles.
                    val sid = sids.getOrPut(handle) { "DTR_${sids.size + 1}" }
                    // The response is the request with its type rewritten and a sid inserted, so
                    // it echoes the handle, name and every other request field.
                    val res = r.replace("\"type\":\"publish_request\"", "\"type\":\"publish_response\",\"sid\":\"$sid\"")
                    local.handleSfuPublishResponse(res.toByteArray())
                    tracks[sid] = res
                    announce()
                }
            }
        }

        /**
         * The second argument names bob as the local participant, whose own tracks the join/update
         * test expects to be skipped.
         */
        private fun announce() = remote.handleSfuParticipantUpdate(
            """{"type":"participant_update","participants":[{"identity":"alice","data_tracks":[${tracks.values.joinToString(",")}]}]}"""
                .toByteArray(), "bob")

        /**
         * Takes the first value of the key, quoted or not, up to a quote, comma or brace: for
         * {"handle":3,"sid":"DTR_1"} it gives "3" for handle and "DTR_1" for sid; !! fails the
         * test if the key is absent.
         */
        fun field(json: String, name: String) = Regex("\"$name\":\"?([^\",}]*)").find(json)!!.groupValues[1]
    }

    /**
     * Letters a to z repeating, so payload(3) is "abc"; the encryption test searches the packets
     * for this run.
     */
    private fun payload(size: Int) = ByteArray(size) { ('a' + it % 26).code.toByte() }

    private fun options(name: String) = DataTrackOptions(name, null, null)

    private fun test(block: suspend () -> Unit) = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun publishAndPush() = test {
        val server = Server()
        val schema = DataTrackSchemaId("pose", DataTrackSchemaEncoding.Custom("idl2"))
        val track = server.local.publishTrack(DataTrackOptions("pose", schema, DataTrackFrameEncoding.Json))
        assertEquals(DataTrackInfo("DTR_1", "pose", false, schema, DataTrackFrameEncoding.Json), track.info())
        assertTrue(track.isPublished())
        track.tryPush(DataTrackFrame(payload(2500), 7uL))
        // A 2500-byte frame is expected to travel as three packets.
        assertEquals(3, server.packets.size)
    }

    @Test
    fun discoverSubscribeAndReceive() = test {
        val server = Server()
        val local = server.local.publishTrack(DataTrackOptions("pose", null, DataTrackFrameEncoding.Cbor))
        val remote = server.published.receive()
        assertEquals(local.info(), remote.info())
        assertEquals("alice", remote.publisherIdentity())
        val stream = remote.subscribe()
        assertTrue(server.requests.last().contains("\"update_subscription\""))
        server.requests.clear()
        // Resending repeats the update for the one subscribed track, whose sid is read back from
        // the request.
        server.remote.resendSubscriptionUpdates()
        assertEquals(listOf("DTR_1"), server.requests.map { server.field(it, "sid") })
        local.tryPush(DataTrackFrame(payload(2500), 42uL))
        // An empty frame with no timestamp still arrives as a frame of its own.
        local.tryPush(DataTrackFrame(ByteArray(0), null))
        val frame = stream.next()!!
        assertArrayEquals(payload(2500), frame.payload)
        assertEquals(42uL, frame.userTimestamp)
        assertEquals(0, stream.next()!!.payload.size)
    }

    @Test
    fun joinResponseAnnouncesOthersAndUpdatesSkipTheLocalParticipant() = test {
        val server = Server()
        val track = """{"sid":"DTR_9","name":"map","uses_e2ee":false,"schema":null,"frame_encoding":"custom:x"}"""
        // This update lists bob, the local participant, so nothing is published; the join
        // response's carol is announced, and the channel is then empty.
        server.remote.handleSfuParticipantUpdate(
            """{"type":"participant_update","participants":[{"identity":"bob","data_tracks":[$track]}]}""".toByteArray(), "bob")
        server.remote.handleSfuJoinResponse(
            """{"type":"join_response","other_participants":[{"identity":"carol","data_tracks":[$track]}]}""".toByteArray())
        val remote = server.published.receive()
        assertEquals("carol", remote.publisherIdentity())
        // The string "custom:x" is parsed into Custom("x").
        assertEquals(DataTrackFrameEncoding.Custom("x"), remote.info().frameEncoding)
        assertTrue(server.published.isEmpty)
    }

    @Test
    fun unpublishEndsTheRemoteSide() = test {
        val server = Server()
        val local = server.local.publishTrack(options("pose"))
        val remote = server.published.receive()
        val stream = remote.subscribe()
        local.tryPush(DataTrackFrame(payload(10), null))
        local.unpublish()
        local.waitForUnpublish()
        assertFalse(local.isPublished())
        assertTrue(server.requests.last().contains("\"unpublish_request\""))
        assertEquals("DTR_1", server.unpublished.receive())
        remote.waitForUnpublish()
        assertFalse(remote.isPublished())
        // The frame pushed before unpublishing is still readable; after it, next returns null.
        assertArrayEquals(payload(10), stream.next()!!.payload)
        assertNull(stream.next())
        assertThrows<DataTrackSubscribeException.Unpublished> { remote.subscribe() }
        assertThrows<PushFrameErrorReason.TrackUnpublished> { local.tryPush(DataTrackFrame(payload(1), null)) }
    }

    @Test
    fun republishAndSyncState() = test {
        val server = Server()
        server.local.publishTrack(options("a"))
        server.local.publishTrack(options("b")).unpublish()
        server.requests.clear()
        // Only the track still published is sent again, and the sync state holds one publish
        // response for it.
        server.local.republishTracks()
        assertEquals(listOf("a"), server.requests.map { server.field(it, "name") })
        val sync = server.local.publishResponsesForSyncState().map { String(it) }
        assertEquals(1, sync.size)
        assertEquals("DTR_1", server.field(sync[0], "sid"))
        assertTrue(sync[0].contains("\"publish_response\""))
    }

    @Test
    fun encryptedRoundTrip() = test {
        // Encryption XORs each byte with 0x5a and attaches a fixed iv and key index; decryption
        // checks both and XORs back.
        val server = Server(object : EncryptionProvider {
            override fun encrypt(payload: ByteArray) =
                EncryptedPayload(ByteArray(payload.size) { (payload[it].toInt() xor 0x5a).toByte() }, byteArrayOf(1, 2, 3), 4u)
        }, object : DecryptionProvider {
            override fun decrypt(payload: EncryptedPayload, senderIdentity: String): ByteArray {
                assertEquals("alice", senderIdentity)
                assertArrayEquals(byteArrayOf(1, 2, 3), payload.iv)
                assertEquals(4.toUByte(), payload.keyIndex)
                return ByteArray(payload.payload.size) { (payload.payload[it].toInt() xor 0x5a).toByte() }
            }
        })
        val local = server.local.publishTrack(options("secret"))
        val remote = server.published.receive()
        assertTrue(remote.info().usesE2ee)
        val stream = remote.subscribe()
        local.tryPush(DataTrackFrame(payload(2500), null))
        assertArrayEquals(payload(2500), stream.next()!!.payload)
        assertEquals(3, server.packets.size)
        // ISO_8859_1 maps each byte to one character, so this finds any plaintext run of eight
        // letters.
        assertTrue(server.packets.none { String(it, Charsets.ISO_8859_1).contains("abcdefgh") })
    }

    @Test
    fun framesRefusedByAProviderAreDropped() = test {
        // Encryption refuses size-1 frames and decryption refuses size-2 ones. The size-1 frame is
        // never sent, leaving three packets, and the size-2 frame is dropped on receipt, so the
        // reader gets sizes 3 and 4.
        val server = Server(object : EncryptionProvider {
            override fun encrypt(payload: ByteArray) =
                if (payload.size == 1) throw EncryptionException.Failed("refused") else EncryptedPayload(payload, ByteArray(0), 0u)
        }, object : DecryptionProvider {
            override fun decrypt(payload: EncryptedPayload, senderIdentity: String) =
                if (payload.payload.size == 2) throw DecryptionException.Failed("refused") else payload.payload
        })
        val local = server.local.publishTrack(options("secret"))
        val stream = server.published.receive().subscribe()
        listOf(3, 1, 2, 4).forEach { local.tryPush(DataTrackFrame(payload(it), null)) }
        assertEquals(3, server.packets.size)
        assertEquals(listOf(3, 4), listOf(stream.next()!!.payload.size, stream.next()!!.payload.size))
    }

    @Test
    fun partialFramesAndStreamBufferAreBounded() = test {
        val server = Server()
        val local = server.local.publishTrack(options("pose"))
        val remote = server.published.receive()
        // The subscription buffers at most two frames.
        val stream = remote.subscribeWithOptions(DataTrackSubscribeOptions(2u))
        server.forward = false
        // Pushes two three-packet frames with forwarding off, then feeds them interleaved: the
        // first packet of one, the first of the other, the rest of the first, then the rest of the
        // second.
        fun interleaved(ts: ULong) {
            server.packets.clear()
            local.tryPush(DataTrackFrame(payload(2500), ts))
            local.tryPush(DataTrackFrame(payload(2500), ts + 1uL))
            listOf(0, 3, 1, 2, 4, 5).forEach { server.remote.handlePacketReceived(server.packets[it]) }
        }
        interleaved(1uL)
        remote.setPipelineOptions(RemoteDataTrackPipelineOptions(1u))
        interleaved(11uL)
        server.forward = true
        local.tryPush(DataTrackFrame(payload(5), 3uL))
        // Getting 2 then 3 means frame 1 was pushed out of the two-frame buffer by frame 3, and
        // neither frame of the second round, sent under a one-partial-frame limit, reached the
        // stream.
        assertEquals(listOf(2uL, 3uL), listOf(stream.next()!!.userTimestamp, stream.next()!!.userTimestamp))
    }

    @Test
    fun publishErrors() = test {
        val server = Server()
        // An empty name, a repeated name, a refusal reason and silence each map to their own
        // exception.
        assertThrows<PublishException.InvalidName> { server.local.publishTrack(options("")) }
        server.local.publishTrack(options("pose"))
        assertThrows<PublishException.DuplicateName> { server.local.publishTrack(options("pose")) }
        server.reject = "limit_reached"
        assertThrows<PublishException.LimitReached> { server.local.publishTrack(options("other")) }
        server.reject = null
        server.answer = false
        assertThrows<PublishException.Timeout> { server.local.publishTrack(options("late")) }
    }

    @Test
    fun cancelledPublishIsWithdrawn() = test {
        val server = Server()
        server.answer = false
        // The publish is cancelled after 300 ms, but its request was already sent and recorded.
        assertNull(withTimeoutOrNull(300) { server.local.publishTrack(options("pose")) })
        val late = server.requests.single()
        server.answer = true
        assertEquals("DTR_1", server.local.publishTrack(options("pose")).info().sid)
        // This late response for the withdrawn request is expected to be ignored, so the sync
        // state lists only DTR_1.
        server.local.handleSfuPublishResponse(
            late.replace("\"type\":\"publish_request\"", "\"type\":\"publish_response\",\"sid\":\"DTR_9\"").toByteArray())
        assertEquals(listOf("DTR_1"), server.local.publishResponsesForSyncState().map { server.field(String(it), "sid") })
    }

    @Test
    fun subscribeTimesOutWithoutHandle() = test {
        val server = Server()
        server.local.publishTrack(options("pose"))
        val remote = server.published.receive()
        server.answer = false
        assertThrows<DataTrackSubscribeException.Timeout> { remote.subscribe() }
    }

    @Test
    fun pushWhileAFrameIsInFlightFindsTheQueueFull() = test {
        val server = Server()
        val local = server.local.publishTrack(options("pose"))
        var inner: Throwable? = null
        // The hook clears itself, then pushes again from inside the packet callback. runCatching
        // keeps the exception from escaping the delivery, and QueueFull is expected.
        server.onPackets = { server.onPackets = {}; inner = runCatching { local.tryPush(DataTrackFrame(payload(1), null)) }.exceptionOrNull() }
        local.tryPush(DataTrackFrame(payload(1), null))
        assertTrue(inner is PushFrameErrorReason.QueueFull)
        // Once the first delivery finishes, pushing succeeds again.
        local.tryPush(DataTrackFrame(payload(1), null))
    }

    @Test
    fun unreadableSignalMessages() {
        val server = Server()
        // An empty message, truncated JSON and a message of the wrong type for the join handler
        // each raise their own exception.
        assertThrows<HandleSignalResponseException.EmptyMessage> { server.remote.handleSfuJoinResponse(ByteArray(0)) }
        assertThrows<HandleSignalResponseException.Decode> { server.remote.handleSfuJoinResponse("{\"type\":".toByteArray()) }
        assertThrows<HandleSignalResponseException.UnsupportedType> {
            server.remote.handleSfuJoinResponse("{\"type\":\"participant_update\"}".toByteArray())
        }
    }
}
