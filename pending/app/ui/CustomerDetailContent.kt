package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import app.domain.DashboardBooking

/**
 * Composable body for a booking's payment summary, rendered as a column of label/value rows inside
 * the receiving scope.
 */
class CustomerDetailContent(
    private val messages: ErrorMessages,
    private val totalQuote: Double,
    private val booking: DashboardBooking
) : Function3<u_2, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(scope: u_2, composer: Composer, index: Int) {
        // Fill-width-style modifier built from the base modifier; the trailing 0.0f, 1, null are
        // the default-mask form of the call.
        val modifier = b3_2.h(e_2.o, 0.0f, 1, null)
        Column(modifier = modifier) {
            DetailRow(
                messages.select(
                    "Cotización total",
                    "Total quote"
                ),
                formatMoney(totalQuote, booking.currencyValue, messages),
                false,
                false,
                composer,
                0,
                12
            )
            DetailRow(
                messages.select(
                    "Pagado",
                    "Paid"
                ),
                formatMoney(booking.depositReceivedOrZero, booking.currencyValue, messages),
                false,
                false,
                composer,
                0,
                12
            )
            // Only this row passes a highlight flag tied to the value, so it is set exactly when
            // the clamped amount due is above zero.
            DetailRow(
                messages.select(
                    "Saldo restante",
                    "Remaining balance"
                ),
                formatMoney(booking.amountDueClamped, booking.currencyValue, messages),
                booking.amountDueClamped > 0.0,
                false,
                composer,
                0,
                8
            )
            // Rendered only when a due date exists; a null date drops the row rather than showing
            // an empty value.
            booking.paymentDueDate?.let { dueDate ->
                DetailRow(
                    messages.select(
                        "Liquidar antes del",
                        "Balance due by"
                    ),
                    formatDate(dueDate, messages),
                    false,
                    false,
                    composer,
                    0,
                    12
                )
            }
            // Shown only for a positive late fee, so zero or negative values produce no row; when
            // shown it is always highlighted.
            if (booking.lateFeeDueValue > 0.0) {
                DetailRow(
                    messages.select(
                        "Recargo acumulado",
                        "Accrued late fee"
                    ),
                    formatMoney(booking.lateFeeDueValue, booking.currencyValue, messages),
                    true,
                    false,
                    composer,
                    384,
                    8
                )
            }
            // Value is fixed text rather than an amount, so no currency formatting applies here.
            DetailRow(
                messages.select(
                    "Cargo por servicio",
                    "Service charge"
                ),
                messages.select("Incluido", "Included"),
                false,
                false,
                composer,
                3072,
                4
            )
        }
    }
}
