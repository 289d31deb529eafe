/*
 * Draws the decorative filled Lock icon tinted by getBorderColor(), with no modifier, so the
 * Icon's default size applies.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock

internal object LoginPasswordIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Lock,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
