/*
 * Renders the phone field label, whose text states the ten-digit length, through strings.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PhoneLabel(
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke() {
        Text(text = strings.select("Teléfono (10 dígitos)", "Phone (10 digits)"))
    }
}
