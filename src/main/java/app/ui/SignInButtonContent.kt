/*
 * Fills the sign-in button. While state.loading is true it shows an activity indicator labeled as
 * processing. Otherwise it shows the bold localized sign-in text, which returns once loading
 * clears.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class SignInButtonContent(
    val state: AsyncUiState,
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        if (state.loading) {
            ButtonActivityIndicator(errorMessages.localized("Procesando\u2026", "Processing\u2026"))
        } else {
            Text(errorMessages.localized("Iniciar sesi\u00f3n", "Sign in"), fontWeight = FontWeight.Bold)
        }
    }
}
