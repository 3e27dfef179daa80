/*
 * Tests that log records from token generation and verification reach Kotlin through a
 * process-wide forwarder, filtered by level. Each test first bootstraps the forwarder with a
 * filter. It then calls tokenGenerate or tokenVerify under a fresh UUID identity and drains
 * logForwardReceive until a record's message names that identity, so records logged by other tests
 * are skipped.
 */
package io.livekit.uniffi

import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// The forwarder is process-wide and other tests log too: each test finds its records by a unique identity.
class LogForwardTest {
    private val credentials = ApiCredentials("log-key", "log-secret")

    private fun generate(identity: String, ttl: Duration? = null) =
        tokenGenerate(TokenOptions(ttl, null, null, identity, null, null, null, null, null), credentials)

    /**
     * Keeps receiving and drops every record whose message lacks marker, failing after 5 seconds;
     * the !! turns a null receive into an exception, so the loop never runs on after forwarding
     * stops.
     */
    private suspend fun nextMentioning(marker: String): LogForwardEntry = withTimeout(5_000) {
        var entry: LogForwardEntry
        do entry = logForwardReceive()!! while (marker !in entry.message)
        entry
    }

    @Test
    fun `a token record arrives at the level asked with its origin`() = runBlocking {
        logForwardBootstrap(LogForwardFilter.INFO)
        val identity = "log-" + UUID.randomUUID()
        generate(identity)
        val entry = nextMentioning(identity)
        assertEquals(LogForwardLevel.INFO, entry.level)
        assertEquals("livekit_uniffi::tokens", entry.target)
        assertTrue(entry.file!!.endsWith("tokens.rs"), entry.file)
        assertNotNull(entry.line)
    }

    @Test
    fun `records below the filter never arrive`() = runBlocking {
        logForwardBootstrap(LogForwardFilter.WARN)
        val identity = "log-" + UUID.randomUUID()
        // A zero ttl makes the token expire at once, so the verify below fails and logs the expiry
        // warning this test waits for.
        val token = generate(identity, Duration.ZERO)
        assertThrows<InternalException> { tokenVerify(token, credentials) }
        // Records arrive in order, so the info record of the generation would come first.
        val entry = nextMentioning(identity)
        assertEquals(LogForwardLevel.WARN, entry.level)
        assertTrue("expired" in entry.message, entry.message)
    }

    @Test
    fun `receive returns null once forwarding is off`() = runBlocking {
        logForwardBootstrap(LogForwardFilter.OFF)
        generate("log-" + UUID.randomUUID())
        // With the filter OFF, receive is expected to give null within 5 seconds rather than
        // suspend waiting for a record.
        assertNull(withTimeout(5_000) { logForwardReceive() })
    }
}
