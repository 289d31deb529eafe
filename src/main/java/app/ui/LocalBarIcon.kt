/*
 * Renders a decorative 25dp bar glyph tinted by getAccentSoft(), centered in a Box. The operator
 * invoke lets callers write LocalBarIcon() inside a composable scope as if it were a composable
 * function.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal visibility limits this icon to the declaring module.
 */
internal object LocalBarIcon {
    @Composable
    operator fun invoke() {
        // The icon is 25dp and accent-tinted inside a Box whose alignment is Alignment.Center.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.Default.LocalBar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
