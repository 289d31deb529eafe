/*
 * Supplies the sign-in button's content as a RowScope extension, so it must be called inside a
 * Row; errors.select picks the label wording.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Go-to-sign-in button content in `RegisterAuthContent`. */
internal class RegisterAuthSignInButton(private val errors: ErrorMessages) {
 @Composable
 fun RowScope.content() {
  Text(errors.select("Ir al inicio de sesión", "Go to sign in"))
 }
}
