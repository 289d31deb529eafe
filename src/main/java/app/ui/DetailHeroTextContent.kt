/*
 * Renders a booking's event name as a bold hero title, passing it and the error messages to
 * heroTitle to get the displayed text.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import app.domain.DashboardBooking

class DetailHeroTextContent(
    val booking: DashboardBooking,
    val errorMessages: ErrorMessages
) {
    @Composable
    fun Content() {
        Text(
            text = heroTitle(booking.eventName, errorMessages),
            fontWeight = FontWeight.Bold
        )
    }
}
