/*
 * Draws a 30 dp account-circle icon tinted AccentSoft, and the localized strings pick its content
 * description from the Spanish or the English text, so screen readers can announce it as the
 * profile.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileIcon(
    private val strings: LocalizedStrings
) {
    @Composable
    fun Render() {
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = strings.select("Perfil", "Profile"),
            modifier = Modifier.size(30.dp),
            tint = AccentSoft
        )
    }
}
