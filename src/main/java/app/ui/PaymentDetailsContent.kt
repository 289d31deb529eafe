/*
 * Builds the payment summary from a booking and amounts supplied by the caller, emitting one
 * PaymentDetailRow per fact. The event, date, method, quoted total and amount due rows are always
 * shown. The balance, due-date and terms rows appear only when their condition holds. Labels are
 * localized through ErrorMessages.select, and every money value is formatted in the booking's
 * currency. The amounts are displayed as given, and none is derived from another here.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.DashboardBooking

internal class PaymentDetailsContent(
    private val strings: ErrorMessages,
    private val booking: DashboardBooking,
    private val quotedPrice: Double,
    private val amountDue: Double,
    private val balanceAfter: Double,
    private val termsAccepted: Boolean,
) {
    @Composable
    fun RenderContent(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            PaymentDetailRow(
                label = strings.select("Evento", "Event"),
                value = eventLabel(booking, strings),
            )
            PaymentDetailRow(
                label = strings.select("Fecha", "Date"),
                value = formatDate(booking.eventDate, strings),
            )
            PaymentDetailRow(
                label = strings.select("M\u00e9todo", "Method"),
                value = strings.select("Tarjeta", "Card"),
            )
            // The quoted total is emphasized, while the amount charged now is highlighted, which
            // sets apart the figure this card payment covers.
            PaymentDetailRow(
                label = strings.select("Total cotizado", "Total quote"),
                value = formatMoney(quotedPrice, booking.currency, strings),
                emphasized = true,
            )
            PaymentDetailRow(
                label = strings.select("Importe", "Amount"),
                value = formatMoney(amountDue, booking.currency, strings),
                highlighted = true,
            )
            // The row appears only for a strictly positive balance. For example, a balanceAfter of
            // 300 shows the row, while 0 or any negative value hides it.
            if (balanceAfter > 0) {
                PaymentDetailRow(
                    label = strings.select("Saldo posterior", "Balance after payment"),
                    value = formatMoney(balanceAfter, booking.currency, strings),
                    emphasized = true,
                )
            }
            // Read into a local val so the null check smart-casts it to non-null for formatDate.
            val paymentDueDate = booking.paymentDueDate
            if (paymentDueDate != null) {
                PaymentDetailRow(
                    label = strings.select("Liquidar antes del", "Balance due by"),
                    value = formatDate(paymentDueDate, strings),
                )
            }
            // The terms row is shown only after acceptance and passes muted = false explicitly.
            if (termsAccepted) {
                PaymentDetailRow(
                    label = strings.select("Condiciones", "Terms"),
                    value = strings.select("Aceptadas", "Accepted"),
                    muted = false,
                )
            }
        }
    }

}
