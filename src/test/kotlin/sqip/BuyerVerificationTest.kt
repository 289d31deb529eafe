/*
 * Runs buyer verification against the stub backend. verify starts verification from a plain host
 * activity and builds the screen from the intent the host started. It then runs the main looper
 * until that screen finishes and decodes the screen's result intent through the SDK callback. The
 * tests expect the chosen nonce to decide the outcome: a challenge that succeeds or an
 * authentication that is rejected.
 */
package sqip

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.internal.verification.BuyerVerificationActivity
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
    private val backend = TestBackend.start()

    @Before
    fun start() {
        // Before every test, sets the application id to the one the stub backend is configured
        // with.
        InAppPaymentsSdk.setSquareApplicationId(backend.squareApplicationId)
    }

    private fun verify(nonce: String): BuyerVerificationResult {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val contact = Contact.Builder().familyName("Doe").email("ann@example.com").countryCode(Country.US).build("Ann")
        val params = VerificationParameters(
            nonce, BuyerAction.Charge(Money(1500, Currency.USD)), SquareIdentifier.LocationToken(backend.squareLocationId), contact,
        )
        BuyerVerification.verify(host, params, 4207)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(BuyerVerificationActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps 10 ms of real time and advances the main looper by 100 ms; the loop
        // stops at the deadline without failing and leaves the failure to the assertions.
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        var result: BuyerVerificationResult? = null
        // The callback has to run before handleActivityResult returns, because result is read
        // right after it.
        BuyerVerification.handleActivityResult(shadowOf(screen).resultIntent) { result = it }
        return result!!
    }

    @Test
    fun challengedVerificationSucceedsWithTheServersToken() {
        val success = verify("cnon-challenge").successValue
        // A challenged buyer must receive a verification token starting with vtok_.
        assertTrue(success.hasChallengedUser && success.verificationToken.startsWith("vtok_"))
    }

    @Test
    fun rejectedAuthenticationEndsInTheSdksError() {
        val error = verify("cnon-rejected").errorValue
        assertEquals(BuyerVerificationResult.Error.Code.FAILED, error.code)
        assertEquals("Buyer verification failed.", error.message)
    }
}
