/*
 * Shows the password label in Spanish or English, as strings selects.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PasswordLabelContent(strings: LocalizedStrings) {
    Text(strings.select("Contraseña", "Password"))
}
