/*
 * Renders the password field's placeholder prompt in Spanish or English through
 * ErrorMessages.localized.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PasswordPlaceholderTextContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content() {
        Text(errorMessages.localized("Ingresa tu contrase\u00f1a", "Enter your password"))
    }
}
