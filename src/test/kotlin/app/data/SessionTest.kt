package app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.domain.BookingDraft
import app.domain.EventType
import app.domain.ServicePackage
import app.ui.BookingViewModel
import app.ui.SessionClock
import app.ui.SessionInactivityTimer
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.onLoginSucceeded
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun inactivityExpiresTheSessionOnce() {
        // The session code needs the backend running even though no request is asserted here.
        TestBackend.start()
        ApiProvider.saveTokens(ApiTokens("access", "refresh", "user-1", "customer"))
        SessionInactivityTimer.start(app)
        // Restarting at sign-in anchors the inactivity period near now.
        onLoginSucceeded()
        val now = System.currentTimeMillis()
        val expiries = SessionInactivityTimer.expiryCount.value

        // 5 000 ms before the timeout the countdown reads 5 seconds.
        SessionInactivityTimer.updateRemaining(now + SessionClock.TIMEOUT_MILLIS - 5_000)
        assertEquals(5, SessionInactivityTimer.remainingSeconds.value)
        // A tick at the timeout and another 1 s past it must count a single expiry between them.
        SessionInactivityTimer.updateRemaining(now + SessionClock.TIMEOUT_MILLIS)
        SessionInactivityTimer.updateRemaining(now + SessionClock.TIMEOUT_MILLIS + 1_000)
        assertEquals(expiries + 1, SessionInactivityTimer.expiryCount.value)
        // Once expired, the countdown is cleared, so the toast is hidden.
        assertEquals(null, SessionInactivityTimer.remainingSeconds.value)
    }

    @Test
    fun theDraftIsKeptUntilTheBookingIsSent() {
        TestBackend.start()
        val draft = BookingDraft(
            eventType = EventType.other, eventName = "Aniversario", eventDate = LocalDate.now().plusDays(40).toString(),
            durationHours = 5, guestCount = 80, street = "Calle Luna 12", city = "Austin", zip = "78701",
            servicePackage = ServicePackage.premium, firstName = "Ana", lastName = "Pérez",
            email = "ana@mail.example", phone = "5550102030",
        )
        // One view model saves and a new one reads, so the draft must come back from the store and
        // not from memory.
        BookingViewModel(app).apply { this.draft = draft.copy() }.saveDraft()
        val vm = BookingViewModel(app)
        assertEquals(draft, vm.draft)

        vm.submit("es")
        TestBackend.awaitMain { vm.submitStateFlow.value.let { it.success != null || it.error != null } }
        assertEquals("booking_sent", vm.submitStateFlow.value.success)
        // After a successful send, a new view model starts from an empty draft, so the stored one
        // was cleared.
        assertEquals(BookingDraft(), BookingViewModel(app).draft)
    }
}
