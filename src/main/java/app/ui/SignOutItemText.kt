/*
 * Label for the sign-out menu item, picked from the Spanish or the English text and drawn in the
 * Material theme's error color.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SignOutItemText(
    private val strings: LocalizedStrings
) {
    @Composable
    fun Render() {
        Text(
            text = strings.select("Salir", "Sign out"),
            color = MaterialTheme.colorScheme.error
        )
    }
}
