package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.domain.BookingStatus

/**
 * Title text comes from statusLabel for the given status and is coloured with primaryTextColor.
 */
internal class StatusMenuItemContent(
    private val status: BookingStatus,
    private val strings: ErrorMessages,
) {
    @Composable
    fun StatusMenuItemText() {
        Text(
            text = statusLabel(status, strings),
            color = primaryTextColor,
        )
    }
}
