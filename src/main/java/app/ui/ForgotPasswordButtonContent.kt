/*
 * Renders the forgot-password link label in bold, tinted with the color from getAccentSoft, in
 * Spanish or English through ErrorMessages.localized.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class ForgotPasswordButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        Text(errorMessages.localized("\u00bfOlvidaste tu contrase\u00f1a?", "Forgot your password?"), color = getAccentSoft(),
            fontWeight = FontWeight.Bold)
    }
}
