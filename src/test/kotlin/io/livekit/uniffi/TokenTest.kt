/*
 * Checks the token functions against each other and against hand-built JWTs. tokenGenerate turns
 * TokenOptions and ApiCredentials into a token, tokenVerify checks its signature and time window
 * and returns Claims, and tokenClaimsFromUnverified decodes the claims without those checks.
 * signedElsewhere signs tokens with javax.crypto, so the verifier also meets input the library did
 * not produce. Failures surface as InternalException and are told apart by a substring of the
 * message through assertRejected.
 */
package io.livekit.uniffi

import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TokenTest {
    private val credentials = ApiCredentials("api-key", "secret-0123456789")
    private val video = VideoGrants(
        false, false, false, true, true, "room-a", "room-b", true, false, true,
        listOf("camera", "microphone"), false, true, false, true,
    )
    private val room = RoomConfiguration(
        "room-a", 30u, 10u, 5u, "room-meta", 1u, 100u, true,
        listOf(RoomAgentDispatch("agent", "agent-meta", 2, "prod", mapOf("k" to "v"))),
    )

    /**
     * Fills every optional field so the round trip can compare all claims; a null ttl leaves the
     * library's default window, which the first test expects to be six hours.
     */
    private fun options(ttl: Duration? = null) = TokenOptions(
        ttl, video, SipGrants(false, true), "alice", "Alice", "meta", mapOf("role" to "host"), "abc123", room,
    )

    /**
     * Passes only if call throws InternalException whose message contains reason; the message
     * doubles as the failure text.
     */
    private fun assertRejected(reason: String, call: () -> Unit) {
        val e = assertThrows<InternalException> { call() }
        assertTrue(e.message!!.contains(reason), e.message)
    }

    /** A JWT signed here, outside the library, in the claim layout it documents. */
    private fun signedElsewhere(payload: String, secret: String): String {
        // Each JWT segment is URL-safe base64 without padding, and the signature is HMAC-SHA256
        // over the encoded "header.payload" string keyed with the secret's bytes.
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val input = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(payload.toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return input + "." + b64.encodeToString(mac.doFinal(input.toByteArray()))
    }

    @Test
    fun `generate then verify gives back every claim`() {
        // Taken before generating, so nbf must fall in the next 5 seconds: before = 1000 accepts
        // nbf from 1000 to 1005.
        val before = Instant.now().epochSecond.toULong()
        val claims = tokenVerify(tokenGenerate(options(), credentials), credentials)
        // With no ttl, exp is expected at nbf + 21600 (six hours), and iss is the API key.
        assertEquals(
            Claims(claims.nbf + 6UL * 3600UL, "api-key", claims.nbf, "alice", "Alice", video, SipGrants(false, true),
                "abc123", "meta", mapOf("role" to "host"), room),
            claims,
        )
        assertTrue(claims.nbf in before..before + 5UL)
    }

    @Test
    fun `options left out come back empty and the ttl sets the window`() {
        val token = tokenGenerate(TokenOptions(Duration.ofSeconds(90), null, null, null, null, null, null, null, null), credentials)
        val claims = tokenVerify(token, credentials)
        // A 90-second ttl gives exactly exp − nbf = 90.
        assertEquals(90UL, claims.exp - claims.nbf)
        // Options left out decode as empty strings, all-false grants and an empty list rather than
        // null; only roomConfiguration stays null.
        assertEquals(listOf("", "", "", ""), listOf(claims.sub, claims.name, claims.metadata, claims.sha256))
        assertEquals(VideoGrants(false, false, false, false, false, "", "", false, false, false, listOf(), false, false, false, false), claims.video)
        assertEquals(SipGrants(false, false), claims.sip)
        assertTrue(claims.attributes.isEmpty())
        assertNull(claims.roomConfiguration)
    }

    @Test
    fun `claims are read unverified even with another secret and past expiry`() {
        // Other credentials and a zero ttl would both fail verification; the unverified read
        // ignores both and reports the other key as iss.
        val token = tokenGenerate(options(Duration.ZERO), ApiCredentials("other-key", "other-secret"))
        val claims = tokenClaimsFromUnverified(token)
        assertEquals("alice", claims.sub)
        assertEquals("other-key", claims.iss)
        assertEquals(video, claims.video)
    }

    @Test
    fun `a token signed elsewhere is checked against its own window`() {
        val now = Instant.now().epochSecond
        // The window runs from 10 seconds ago to 60 seconds ahead; video names only roomJoin and
        // room, so canPublish, absent from the JSON, must read as false.
        val valid = signedElsewhere("""{"iss":"api-key","sub":"bob","nbf":${now - 10},"exp":${now + 60},"video":{"roomJoin":true,"room":"r"}}""", credentials.secret)
        val claims = tokenVerify(valid, credentials)
        assertEquals("bob", claims.sub)
        assertTrue(claims.video.roomJoin && !claims.video.canPublish)
        assertEquals("r", claims.video.room)
        val early = signedElsewhere("""{"sub":"bob","nbf":${now + 3600},"exp":${now + 7200}}""", credentials.secret)
        // Although the signature matches, an nbf an hour ahead must be refused with a "not yet
        // valid" message.
        assertRejected("not yet valid") { tokenVerify(early, credentials) }
    }

    @Test
    fun `verify rejects a wrong secret, an expired token and a malformed one`() {
        assertRejected("wrong signature") { tokenVerify(tokenGenerate(options(), credentials), ApiCredentials("api-key", "wrong")) }
        assertRejected("expired") { tokenVerify(tokenGenerate(options(Duration.ZERO), credentials), credentials) }
        // replaceBefore('.') swaps only the header segment for one declaring alg none and keeps
        // the HS256 signature.
        val noneAlg = signedElsewhere("{}", credentials.secret).replaceBefore('.', Base64.getUrlEncoder().withoutPadding().encodeToString("""{"alg":"none"}""".toByteArray()))
        // Each input must be refused as malformed by both readers: one with no dots, one whose
        // segments do not decode to a JWT, and the alg-none token.
        for (token in listOf("no-dots", "a.b.c", noneAlg)) {
            assertRejected("malformed") { tokenVerify(token, credentials) }
            assertRejected("malformed") { tokenClaimsFromUnverified(token) }
        }
    }

    @Test
    fun `build version is the native crate's version`() {
        // Takes the first line starting with "version" in the stub crate's Cargo.toml, resolved
        // against the working directory, and keeps the text between its first pair of quotes.
        val crateVersion = File("stubs/livekit_uniffi/Cargo.toml").readLines()
            .first { it.startsWith("version") }.substringAfter('"').substringBefore('"')
        assertEquals(crateVersion, buildVersion())
    }
}
