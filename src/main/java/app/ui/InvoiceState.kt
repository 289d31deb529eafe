/*
 * Holds an immutable snapshot of the invoice screen, from which expiry, idleness and the receipt
 * total are derived on each read.
 */
package app.ui

import app.domain.DateRange
import app.domain.InvoicePeriod
import app.domain.PaymentReceipt
import java.time.LocalDate

data class InvoiceState(
    val loading: Boolean = true,
    val receipts: List<PaymentReceipt> = emptyList(),
    val period: InvoicePeriod = InvoicePeriod.MONTH,
    val anchor: LocalDate = LocalDate.now(),
    val range: DateRange = DateRange(LocalDate.now().withDayOfMonth(1), LocalDate.now()),
    val error: String? = null,
) {
    /** True when the error is the receipts session-expired marker. */
    val isSessionExpired: Boolean get() = error == "receipts_session_expired"
    /**
     * Idle only when loading has finished with no error set.
     */
    val isIdle: Boolean get() = !loading && error == null
    /**
     * Summed as Double on every access; an empty list gives 0.0.
     */
    val total: Double get() = receipts.sumOf { it.amount }
}
