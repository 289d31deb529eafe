/*
 * Draws the filled Lock icon, tinted by getAccentSoft(), at a fixed size inside fixed padding.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RecoverHeaderIcon {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the icon draws at 42dp and takes 42 + 2×22 = 86dp.
        Icon(
            Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier
                .padding(22.dp)
                .size(42.dp),
            tint = getAccentSoft(),
        )
    }
}
