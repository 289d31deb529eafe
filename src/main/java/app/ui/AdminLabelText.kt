package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.domain.BookingStatus

/**
 * Shows the booking status as localized text in statusTextColor.
 */
internal class AdminLabelText(
    private val status: BookingStatus,
    private val messages: ErrorMessages
) {
    @Composable
    fun Content() {
        Text(status.statusText(messages), color = statusTextColor)
    }
}
