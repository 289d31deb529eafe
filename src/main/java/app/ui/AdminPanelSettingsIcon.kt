/*
 * Draws a fixed admin-settings glyph tinted with accentSoft(); the invoke operator lets callers
 * write AdminPanelSettingsIcon() as if it were a composable function.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AdminPanelSettingsIcon {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the 22dp glyph fills a 10+22+10 = 42dp box.
        Icon(
            imageVector = Icons.Default.AdminPanelSettings,
            contentDescription = null,
            modifier = Modifier.padding(10.dp).size(22.dp),
            tint = accentSoft(),
        )
    }
}
