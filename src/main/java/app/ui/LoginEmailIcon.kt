/*
 * Draws the decorative filled Email icon tinted by getBorderColor(), with no modifier; callers
 * write LoginEmailIcon().
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email

internal object LoginEmailIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Email,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
