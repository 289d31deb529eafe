/*
 * Shows the phone field label, which names the 10-digit length, passing a Spanish and an English
 * wording to errors.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Phone field label in `RegisterAuthContent`. */
internal class RegisterAuthPhoneLabel(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  Text(errors.select("Teléfono (10 dígitos)", "Phone (10 digits)"))
 }
}
