/*
 * Draws the filled AccessTime icon, tinted by getAccentSoft() and left out of accessibility output
 * because contentDescription is null.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AccessTimeIcon {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the icon draws at 22dp and takes up 22 + 2×10 = 42dp of
        // layout.
        Icon(
            Icons.Default.AccessTime,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .size(22.dp),
            tint = getAccentSoft(),
        )
    }
}
