/*
 * Builds options for a single participant allowed to join and publish in one room, signs them into
 * a token with an API key and secret, then verifies that token with the same credentials and
 * prints the decoded identity, validity window, grants and attributes. It ends by printing the
 * native library's build version.
 */
import io.livekit.uniffi.ApiCredentials
import io.livekit.uniffi.TokenOptions
import io.livekit.uniffi.VideoGrants
import io.livekit.uniffi.buildVersion
import io.livekit.uniffi.tokenGenerate
import io.livekit.uniffi.tokenVerify
import java.time.Duration

fun main() {
    val credentials = ApiCredentials(key = "example-key", secret = "example-secret")
    // Only room joining, publishing, subscribing and data publishing are enabled, with publish
    // sources limited to camera and microphone; every admin-style flag is false and
    // destinationRoom is empty.
    val grants = VideoGrants(
        roomCreate = false, roomList = false, roomRecord = false, roomAdmin = false, roomJoin = true,
        room = "demo-room", destinationRoom = "", canPublish = true, canSubscribe = true, canPublishData = true,
        canPublishSources = listOf("camera", "microphone"), canUpdateOwnMetadata = false,
        ingressAdmin = false, hidden = false, recorder = false,
    )
    // The token gets a ten-minute ttl, while sipGrants, metadata, sha256 and roomConfiguration are
    // left null.
    val options = TokenOptions(
        ttl = Duration.ofMinutes(10), videoGrants = grants, sipGrants = null,
        identity = "example-user", name = "Example User", metadata = null,
        attributes = mapOf("team" to "docs"), sha256 = null, roomConfiguration = null,
    )

    val token = tokenGenerate(options, credentials)
    // Verification is given the same credentials object that signed the token.
    val claims = tokenVerify(token, credentials)

    println("token: $token")
    println("identity: ${claims.sub} (${claims.name}), issued by ${claims.iss}, valid ${claims.nbf}..${claims.exp}")
    println("room grants: room ${claims.video.room}, join: ${claims.video.roomJoin}, publish: ${claims.video.canPublish}, " +
        "subscribe: ${claims.video.canSubscribe}, data: ${claims.video.canPublishData}, sources: ${claims.video.canPublishSources}")
    println("SIP grants: admin: ${claims.sip.admin}, call: ${claims.sip.call}")
    println("attributes: ${claims.attributes}")
    println("native library version: ${buildVersion()}")
}
