/*
 * Draws the decorative filled Phone icon tinted by getBorderColor(), with no modifier; callers
 * write RegisterPhoneIcon().
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone

internal object RegisterPhoneIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Phone,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
