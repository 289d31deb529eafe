/*
 * Shows the localized hint for a rejected email entry, with a sample address in each language.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class EmailErrorTextContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content() {
        Text(errorMessages.localized("Usa un correo v\u00e1lido, por ejemplo nombre@dominio.com", "Enter a valid email, for example name@domain.com"))
    }
}
