/*
 * Renders the email field's placeholder as a sample address in Spanish or English.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class EmailPlaceholderTextContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content() {
        Text(errorMessages.localized("correo@ejemplo.com", "email@example.com"))
    }
}
