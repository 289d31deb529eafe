/*
 * Shows the invalid email message as one Text, with errors.select choosing between the Spanish and
 * English wording.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Invalid email message in `RegisterAuthContent`. */
internal class RegisterAuthInvalidEmailText(private val errors: ErrorMessages) {
 @Composable
 fun content() {
  Text(errors.select("Correo electrónico inválido", "Invalid email address"))
 }
}
