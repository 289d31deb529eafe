/*
 * Renders the email field label from the Spanish and English texts passed to strings.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class EmailLabel(
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke() {
        Text(text = strings.select("Correo electrónico", "Email address"))
    }
}
