/*
 * Shows the email field label as one Text, passing a Spanish and an English wording to
 * errors.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Email field label in `RegisterAuthContent`. */
internal class RegisterAuthEmailLabel(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  Text(errors.select("Correo electrónico", "Email address"))
 }
}
