/*
 * Draws one full-width row for a booking's payment state. It places a payment icon, then a 12 dp
 * gap, then a column with a bold localized heading above the status wording. The wording comes
 * from paymentStatusText applied to booking.paymentStatus. Heading and value both draw on the same
 * messages object.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.domain.DashboardBooking

internal class PaymentStatusRow(
    private val messages: ErrorMessages,
    private val booking: DashboardBooking
) {
    @Composable
    fun Content(scope: ColumnScope) {
        // Vertical centring keeps the 22 dp icon level with the middle of the two-line text
        // column.
        Row(Modifier
            .fillMaxWidth()
            .padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // With a null content description, accessibility services skip the icon; the heading
            // beside it carries the meaning.
            Icon(Icons.Filled.Payment, null, Modifier.size(22.dp), tint = accentSoft)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    messages.select("Estado de pago", "Payment status"),
                    color = borderColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // statusTextColor is the same color AdminLabelText uses for the booking status.
                Text(
                    paymentStatusText(booking.paymentStatus, messages),
                    color = statusTextColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
