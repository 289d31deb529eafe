/*
 * Drives a customer's card payment of a quoted booking end to end under Robolectric against the
 * in-process stub backend. Each test registers and confirms a fresh customer, creates a booking
 * and has the administrator quote it. It then walks the Compose screens and the SDK screens the
 * app starts for a result. runNextScreen pops each started screen, runs it until it finishes and
 * hands its result back. The assertions read the stage and error from the shared
 * PaymentStateHolder, which is reset before every test.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.data.BookingRepository
import app.data.DashboardRepository
import app.di.ServiceLocator
import app.domain.Booking
import app.domain.BookingStatus
import app.domain.DashboardBooking
import app.domain.EventType
import app.domain.ServicePackage
import com.zenbelia.app.MainActivity
import java.io.File
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentStage
import payment.PaymentStateHolder
import sqip.Card
import sqip.internal.CardEntryResult
import sqip.internal.TestCard
import sqip.internal.Result
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * The empty rule launches nothing itself, so each test starts MainActivity through
     * ActivityScenario and the rule only queries its Compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = TestBackend.start()
    private val strings = ErrorMessages(Language.ES)
    /**
     * The stub backend lives for the whole JVM and answers a second registration of the same
     * address with 409, so every test instance needs its own address; this also keeps
     * mine().single() down to this test's one booking.
     */
    private val email = "pay${System.nanoTime()}@mail.example"
    private val auth = ServiceLocator.authRepository
    private val dashboard = DashboardRepository()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @After fun close() = scenarios.forEach { it.close() }

    @Before
    fun setUp() {
        // PaymentStateHolder is shared across tests, so a stage or paymentId left over from an
        // earlier test could satisfy the await checks at once.
        PaymentStateHolder.reset()
    }

    /** A confirmed customer, signed in, with a booking the administrator quoted at [price]. */
    private fun quotedBooking(price: Double): DashboardBooking = runBlocking {
        auth.register("Ana Pérez", email, "5550102030", "Secret-pass-1")
        // The confirmation mail's link carries userId and token as query parameters; the stub
        // answers sign-in with 403 until they are posted back, so confirmation has to come before
        // signIn.
        val link = Uri.parse(backend.lastLink(email))
        auth.confirmEmail(link.getQueryParameter("userId")!!, link.getQueryParameter("token")!!)
        auth.signIn(email, "Secret-pass-1")
        BookingRepository().createBooking(Booking(
            eventType = EventType.wedding, eventDate = LocalDate.now().plusDays(60).toString(), durationHours = 5,
            guestCount = 80, street = "Calle Luna 12", city = "Austin", zip = "78701", servicePackage = ServicePackage.premium,
            hasAllergies = false, hasMedicalRestrictions = false, firstName = "Ana", lastName = "Pérez", email = email,
            phone = "5550102030", locale = "en",
        ))
        quote(price)
    }

    /** Quotes the customer's booking as the administrator, then signs the customer back in. */
    private suspend fun quote(price: Double): DashboardBooking {
        auth.signIn(backend.adminEmail, backend.adminPassword)
        // allForAdmin returns every customer's booking, so this test's booking is picked by its
        // unique e-mail; first throws if none matches.
        dashboard.updateAsAdmin(dashboard.allForAdmin().first { it.email == email }.copy(status = BookingStatus.quoted, quotedPrice = price))
        auth.signIn(email, "Secret-pass-1")
        // single() throws unless the customer has exactly one booking.
        return dashboard.mine().single()
    }

    private fun await(done: () -> Boolean) {
        // The deadline is wall-clock time, while idleFor advances Robolectric's main-looper clock
        // by 50 ms on each pass, so delayed main-thread work comes due without real waiting.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Runs the SDK screen the app opened (card entry or verification) and hands its result back to the app. */
    private fun runNextScreen(activity: Activity) {
        // Peeking leaves the request queued; the next line removes it, so a later call sees the
        // screen started after this one.
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request.intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, request.intent).setup().get()
        await { screen.isFinishing }
        // The screen's result code and data are passed to the app activity together with the
        // original request intent.
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Makes the next card entry return a Visa card ending in 1111 with this nonce; the tests below
     * expect cnon-ok to lead to success and cnon-reject to a failed verification.
     */
    private fun card(nonce: String) =
        TestCard.setResultsProvider { Result.Success(CardEntryResult.CardAndNonceResult(Card(Card.Brand.VISA, "1111"), nonce)) }

    private fun stage() = PaymentStateHolder.state.value.stage

    /**
     * Scrolls the node into view before clicking it.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** Starts the app and opens the customer's request from the dashboard. */
    private fun openRequest(): MainActivity {
        lateinit var activity: MainActivity
        scenarios += ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Cotizar").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Cotizar").onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ver detalles").fetchSemanticsNodes().isNotEmpty() }
        click("Ver detalles")
        return activity
    }

    @Test
    fun aCustomerPaysAQuotedBookingByCardAndSharesTheReceipt() {
        val booking = quotedBooking(1000.0)
        val activity = openRequest()
        click("Ver cotización")
        // The payment sheet is recognised by its test-mode banner, and for a 1000.0 quote the
        // amount shown must be 300.0 formatted as USD, three tenths of the quote.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("MODO DE PRUEBA").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(formatMoney(300.0, "USD", strings)).assertExists()
        // No card result has been set in this test yet, and the test expects the card-entry screen
        // to end canceled and the sheet to close.
        runNextScreen(activity)
        assertEquals(PaymentStage.CANCELED, stage())
        compose.onNodeWithText("MODO DE PRUEBA").assertDoesNotExist()

        click("Ver cotización")
        card("cnon-ok")
        runNextScreen(activity)
        // Two screens run in order: card entry, which returns the nonce, then buyer verification;
        // the stage can reach SUCCEEDED only after both.
        runNextScreen(activity)
        await { stage() == PaymentStage.SUCCEEDED }
        compose.onNodeWithText("PAGO APROBADO").assertExists()
        compose.onNodeWithText(PaymentStateHolder.state.value.paymentId!!).assertExists()
        compose.onNodeWithText("Cerrar").performClick()

        // The dashboard reads the requests again after the payment: the booking shows its retainer covered.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ver detalles").fetchSemanticsNodes().isNotEmpty() }
        click("Ver detalles")
        compose.onNodeWithText("Anticipo cubierto").assertExists()
        // Nothing is due now, so the quote/payment button is gone.
        compose.onNodeWithText("Ver cotización").assertDoesNotExist()
        click("Compartir recibo")
        var chooser: Intent? = null
        await {
            // The sequence removes started intents one at a time until it finds the chooser or the
            // queue is empty, so intents before the chooser are dropped; await repeats this while
            // none has arrived.
            chooser = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM holds
        // the receipt's content URI.
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The name ends in the last 8 characters of the booking id, so an id ending in 1a2b3c4d
        // gives a file ending in -1a2b3c4d.pdf.
        val name = "receipts/Acme-Bar-Receipt-${booking.id.takeLast(8)}.pdf"
        assertEquals("content://com.zenbelia.app.files/$name", uri.toString())
        // copyOf(5) pads a shorter file with zero bytes, so an empty or cut-off file fails the
        // comparison instead of throwing; every PDF file begins with %PDF-.
        assertEquals("%PDF-", String(File(activity.cacheDir, name).readBytes().copyOf(5)))
    }

    @Test
    fun aChangedAmountOrAFailedVerificationStopsThePayment() {
        val booking = quotedBooking(1000.0)
        lateinit var activity: MainActivity
        scenarios += ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // The payment is started directly, without the dashboard. The administrator then re-quotes
        // the booking to 1200.0 while that payment is open, so the amount the payment started with
        // no longer matches the booking.
        runBlocking { startPaymentRequest(activity, booking, strings) }
        runBlocking { quote(1200.0) }
        card("cnon-ok")
        // Only the card-entry screen is run here, and the payment is expected to fail with
        // PAYMENT_DETAILS_CHANGED after it.
        runNextScreen(activity)
        await { stage() == PaymentStage.FAILED }
        assertEquals("PAYMENT_DETAILS_CHANGED", PaymentStateHolder.state.value.error)

        runBlocking { startPaymentRequest(activity, booking, strings) }
        card("cnon-reject")
        runNextScreen(activity)
        // cnon-reject gets through card entry but is expected to fail at buyer verification, and
        // the SDK's error message reaches the state unchanged.
        runNextScreen(activity)
        await { stage() == PaymentStage.FAILED }
        assertEquals("Buyer verification failed.", PaymentStateHolder.state.value.error)
    }
}
