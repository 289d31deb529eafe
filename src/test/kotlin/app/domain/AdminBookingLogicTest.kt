package app.domain

import app.domain.BookingStatus.NEW
import app.domain.BookingStatus.canceled
import app.domain.BookingStatus.completed
import app.domain.BookingStatus.confirmed
import app.domain.BookingStatus.declined
import app.domain.BookingStatus.inReview
import app.domain.BookingStatus.quoted
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class AdminBookingLogicTest {
    /**
     * createdAt is "2030-01-0" plus the id, so single-digit ids sort by creation in id order. The
     * amount due is 30% of the quote, e.g. 1000 gives 300.
     */
    private fun booking(id: String, status: BookingStatus, quote: Double? = null, deposit: Double? = null,
                        paid: PaymentStatus = PaymentStatus.unpaid, date: String = "2030-05-01") = DashboardBooking(
        id = id, createdAt = "2030-01-0$id", status = status, eventType = EventType.wedding, eventDate = date,
        durationHours = 5, guestCount = 50, city = "Austin", servicePackage = ServicePackage.basic,
        firstName = "Ana", lastName = "Pérez $id", email = "a$id@mail.example", quotedPrice = quote,
        paymentAmountDue = quote?.let { it * 0.3 }, depositReceived = deposit, paymentStatus = paid,
    )

    @Test
    fun transitionsFollowTheStatusRules() {
        val logic = AdminBookingLogic
        assertEquals(null, logic.validateTransition(booking("1", NEW), quoted))
        assertEquals("status_transition_not_allowed", logic.validateTransition(booking("1", NEW), confirmed))
        // 100 received of 300 due is short of the retainer, so confirming is refused.
        assertEquals("status_retainer_required", logic.validateTransition(booking("1", quoted, 1000.0, 100.0), confirmed))
        assertEquals(null, logic.validateTransition(booking("1", quoted, 1000.0, 300.0), confirmed))
        // 300 of 1000 leaves 700 owing, so completing is refused until paid.
        assertEquals("status_balance_due", logic.validateTransition(booking("1", confirmed, 1000.0, 300.0), completed))
        assertEquals(null, logic.validateTransition(booking("1", confirmed, 1000.0, 1000.0, PaymentStatus.paid), completed))
        assertEquals("status_transition_not_allowed", logic.validateTransition(booking("1", canceled), confirmed))
        // A canceled booking may be confirmed again, but only with its retainer received; the bare
        // one above is refused.
        assertEquals(null, logic.validateTransition(booking("1", canceled, 1000.0, 300.0), confirmed))

        val original = booking("1", inReview)
        // Quoting without a price is refused.
        assertEquals("invalid_quote", logic.validateUpdate(original, original.copy(status = quoted)))
        // Declining needs a reason in the internal notes.
        assertEquals("status_reason_required", logic.validateUpdate(original, original.copy(status = declined)))
        assertEquals(null, logic.validateUpdate(original, original.copy(status = declined, internalNotes = "Fecha ocupada")))
    }

    @Test
    fun filterSearchAndSortWorkOnTheWholeList() {
        val items = listOf(
            booking("1", NEW, date = "2030-03-01"),
            booking("2", quoted, 900.0, date = "2030-01-01"),
            booking("3", confirmed, 2000.0, 2000.0, PaymentStatus.paid, date = "2030-02-01"),
            booking("4", confirmed, 500.0, 150.0, PaymentStatus.partiallyPaid),
        )
        val ids = { f: BookingStatusFilter, q: String, s: BookingSort ->
            AdminBookingLogic.filterAndSort(items, q, f, s).map { it.id }
        }
        // Only the quoted unpaid booking and the partially paid one owe money. Booking 4 (created
        // 4 Jan) is newer than booking 2.
        assertEquals(listOf("4", "2"), ids(BookingStatusFilter.PAYMENT_DUE, "", BookingSort.CREATED_DESC))
        // The query is trimmed and matches regardless of case. Amounts sort 2000, 900, 500, and
        // the booking without a quote comes last.
        assertEquals(listOf("3", "2", "4", "1"), ids(BookingStatusFilter.ALL, " PÉREZ ", BookingSort.AMOUNT_DESC))
        // Event dates run 1 Jan, 1 Feb, 1 Mar, and then the default 1 May.
        assertEquals(listOf("2", "3", "1", "4"), ids(BookingStatusFilter.ALL, "", BookingSort.EVENT_ASC))
        assertEquals(listOf("3"), ids(BookingStatusFilter.CONFIRMED, "a3@", BookingSort.EVENT_DESC))
        assertEquals(BookingStats(4, 1, 2, 2), AdminBookingLogic.countByStatus(items))
    }

    @Test
    fun adminUpdateDecodesWithoutTheOptionalAmountsAndNotes() {
        // Fields left out of the JSON decode to null instead of failing.
        assertEquals(BookingAdminUpdate(quoted, null, null, null, null),
            Json.decodeFromString(BookingAdminUpdate.serializer(), """{"status":"quoted"}"""))
    }
}
