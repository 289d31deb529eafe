/*
 * Shows a booking's status as a small bold label at 12 sp, with its text returned by statusLabel
 * for the booking's status and the localized strings.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.domain.DashboardBooking

internal class BookingCardTextComposable(
    private val booking: DashboardBooking,
    private val strings: LocalizedStrings
) {
    @Composable
    fun Render() {
        Text(
            text = statusLabel(booking.status, strings),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
