/*
 * Draws the payment-due part of an admin booking row inside a flow row: an icon with a localized
 * label, then the formatted amount in the booking's currency. The label is chosen from the deposit
 * received and the payment status, and each of its variants is passed to strings.select in Spanish
 * and English.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.DashboardBooking
import app.domain.PaymentStatus

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.adminRowFlowContent(amount: Double, booking: DashboardBooking, strings: LocalizedStrings) {
    // The 8 dp end padding keeps this label group apart from the amount text that follows it in
    // the flow.
    Row(
        modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Paid,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = DashboardAccent,
        )
        // Nothing paid yet and not partially paid: the retainer is still due.
        val spanish: String
        val english: String
        // The deposit test is a negated greater-than, so a deposit of 0.0 or less counts as
        // nothing received. For example, deposit 0.0 with any status other than partiallyPaid
        // shows the retainer label, while deposit 0.0 with partiallyPaid, or deposit 50.0, shows
        // the balance label.
        if (!(booking.depositReceivedOrZero > 0.0) && booking.paymentStatus != PaymentStatus.partiallyPaid) {
            spanish = "Anticipo pendiente"
            english = "Retainer due"
        } else {
            spanish = "Saldo pendiente"
            english = "Balance due"
        }
        Text(
            text = strings.select(spanish, english),
            color = DashboardAccent,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
        )
    }
    // The amount is a separate flow item, shown exactly as passed in rather than derived from the
    // booking.
    Text(
        text = formatAmount(amount, booking.currency, strings),
        modifier = Modifier.align(Alignment.CenterVertically),
        color = DashboardAccent,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
    )
}
