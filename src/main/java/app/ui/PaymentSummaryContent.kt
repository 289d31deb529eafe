/*
 * Lays out a booking's payment summary as a full-width column of labeled DetailRow entries, each
 * label chosen in Spanish or English. The rows are total quote, amount paid and remaining balance,
 * then optional due-date and late-fee rows, and finally the service charge. Amounts go through
 * formatMoney with the booking's currency.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.DashboardBooking

/**
 * totalQuote comes in separately from booking, so the total row shows this value while the paid
 * and remaining rows read booking fields.
 */
class PaymentSummaryContent(
    private val messages: ErrorMessages,
    private val totalQuote: Double,
    private val booking: DashboardBooking
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            DetailRow(
                messages.select(
                    "Cotización total",
                    "Total quote"
                ),
                formatMoney(totalQuote, booking.currency, messages)
            )
            DetailRow(
                messages.select(
                    "Pagado",
                    "Paid"
                ),
                formatMoney(booking.depositReceivedOrZero, booking.currency, messages)
            )
            // The third argument is true only when amountDueClamped is above zero. For example,
            // 150.0 passes true and 0.0 passes false.
            DetailRow(
                messages.select(
                    "Saldo restante",
                    "Remaining balance"
                ),
                formatMoney(booking.amountDueClamped, booking.currency, messages),
                booking.amountDueClamped > 0.0
            )
            // When paymentDueDate is null, the due-date row is left out entirely.
            booking.paymentDueDate?.let { dueDate ->
                DetailRow(
                    messages.select(
                        "Liquidar antes del",
                        "Balance due by"
                    ),
                    formatDate(dueDate, messages)
                )
            }
            // The late-fee row appears only for a fee above zero. When it is shown, it always
            // passes true for the same flag the balance row uses.
            if (booking.lateFeeDue > 0.0) {
                DetailRow(
                    messages.select(
                        "Recargo acumulado",
                        "Accrued late fee"
                    ),
                    formatMoney(booking.lateFeeDue, booking.currency, messages),
                    true
                )
            }
            // The last row passes showDivider = false, and its value is fixed text rather than an
            // amount.
            DetailRow(
                messages.select(
                    "Cargo por servicio",
                    "Service charge"
                ),
                messages.select("Incluido", "Included"),
                showDivider = false
            )
        }
    }
}
