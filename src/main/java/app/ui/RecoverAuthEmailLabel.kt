/*
 * Shows the email field label as a plain Text, passing a Spanish and an English wording to
 * errors.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Email field label shown in `RecoverAuthContent`. */
internal class RecoverAuthEmailLabel(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  Text(
    text = errors.select("Correo electrónico", "Email address"),
  )
 }
}
