package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Label for the action that keeps the session alive on the inactivity notice.
 */
class StaySignedInButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        // Shares the accent color and styling of the forgot-password link.
        Text(errorMessages.localized("Mantener sesi\u00f3n", "Stay signed in"), color = getAccentSoft(), fontWeight = FontWeight.Bold)
    }
}
