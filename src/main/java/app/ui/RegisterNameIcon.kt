/*
 * Draws the decorative filled Person icon tinted by getBorderColor(), with no modifier, so the
 * Icon's default size applies.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

internal object RegisterNameIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Person,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
