package sqip

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.internal.NetworkMode
import sqip.internal.verification.BuyerVerificationActivity

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
    // A tiny verification server: the card nonce (carried in the token) picks the authentication outcome.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v2/analytics/verifications") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            val token = path.removePrefix("/v2/analytics/verifications/").substringBefore('/')
            val reply = when {
                exchange.requestMethod == "POST" ->
                    verification("vtok-" + Regex("\"payment_source\":\"([^\"]+)\"").find(body)!!.groupValues[1], "CHALLENGE_REQUIRED")
                path.endsWith("/three-ds-authentication") -> """{"three_ds_server_trans_id":"ts-1",
                    "three_ds_trans_status":"${if ("challenge" in token) "C" else "R"}","acs_trans_id":"acs-1",
                    "acs_ref_number":"ref-1","acs_signed_content":"jws"}"""
                else -> verification(token, if ("\"status\":\"COMPLETED\"" in body) "COMPLETED" else "FAILED")
            }.toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
    }

    private fun verification(token: String, status: String) = """{"token":"$token","status":"$status","challenges":[
        {"type":"SQUARE_THREEDS","status":"PENDING","square_three_ds_verification":{"status":"PENDING",
        "three_ds_server_transaction_id":"ts-1","directory_server_id":"A000000003","message_version":"2.2.0"}}]}"""

    @Before
    fun start() {
        server.start()
        NetworkMode.baseUrl = "http://127.0.0.1:${server.address.port}/"
        InAppPaymentsSdk.setSquareApplicationId("sandbox-sq0idb-app")
    }

    @After
    fun stop() {
        server.stop(0)
        NetworkMode.baseUrl = null
    }

    private fun verify(nonce: String): BuyerVerificationResult {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val contact = Contact.Builder().familyName("Doe").email("ann@example.com").countryCode(Country.US).build("Ann")
        val params = VerificationParameters(
            nonce, BuyerAction.Charge(Money(1500, Currency.USD)), SquareIdentifier.LocationToken("L1"), contact,
        )
        BuyerVerification.verify(host, params, 4207)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(BuyerVerificationActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        var result: BuyerVerificationResult? = null
        BuyerVerification.handleActivityResult(shadowOf(screen).resultIntent) { result = it }
        return result!!
    }

    @Test
    fun challengedVerificationSucceedsWithTheServersToken() {
        assertEquals(BuyerVerificationResult.Success(true, "vtok-cnon-challenge"), verify("cnon-challenge"))
    }

    @Test
    fun rejectedAuthenticationEndsInTheSdksError() {
        val error = verify("cnon-rejected").errorValue
        assertEquals(BuyerVerificationResult.Error.Code.FAILED, error.code)
        assertEquals("Buyer verification failed.", error.message)
    }
}
