/*
 * Draws the filled PersonAdd icon, tinted by getAccentSoft(), at a fixed size inside fixed
 * padding.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RegisterHeaderIcon {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the icon draws at 40dp and takes 40 + 2×20 = 80dp of
        // layout.
        Icon(
            Icons.Default.PersonAdd,
            contentDescription = null,
            modifier = Modifier
                .padding(20.dp)
                .size(40.dp),
            tint = getAccentSoft(),
        )
    }
}
