/*
 * Renders a decorative 23dp pin-drop icon tinted with accentSoft, centered in a Box; renderIcon
 * must run in a composable scope and holds no state.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PinDropIcon {
    @Composable
    fun renderIcon() {
        // The Box only supplies the Alignment.Center alignment around the icon.
        Box(contentAlignment = Alignment.Center) {
            // With contentDescription null, accessibility services skip the icon, so any meaning
            // must come from surrounding content.
            Icon(
                imageVector = Icons.Filled.PinDrop,
                contentDescription = null,
                modifier = Modifier.size(23.dp),
                tint = accentSoft
            )
        }
    }
}
