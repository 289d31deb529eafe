/*
 * Label for the profile and settings menu item, picked from the Spanish or the English text by the
 * localized strings.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ProfileSettingsItemText(
    private val strings: LocalizedStrings
) {
    @Composable
    fun Render() {
        Text(
            text = strings.select(
                "Perfil y configuración",
                "Profile and settings"
            )
        )
    }
}
