/*
 * Shows the hint that a phone number needs exactly 10 digits, with errors.select picking the
 * Spanish or English wording.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Phone digit count hint in `RegisterAuthContent`. */
internal class RegisterAuthDigitsHint(private val errors: ErrorMessages) {
 @Composable
  fun content() {
  Text(errors.select("Ingresa exactamente 10 números", "Enter exactly 10 digits"))
 }
}
