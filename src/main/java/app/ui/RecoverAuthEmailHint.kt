/*
 * Shows the email format hint as a plain Text, with errors.select choosing between the Spanish and
 * English example wording.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Email format hint shown in `RecoverAuthContent`. */
internal class RecoverAuthEmailHint(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  Text(
    text = errors.select("Usa un correo válido, por ejemplo nombre@dominio.com", "Enter a valid email, for example name@domain.com"),
  )
 }
}
