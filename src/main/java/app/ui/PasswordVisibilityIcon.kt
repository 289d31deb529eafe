/*
 * Draws the eye icon for a visibility toggle, showing VisibilityOff while visible is true and
 * Visibility while it is false, tinted with borderColor and without a content description.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class PasswordVisibilityIcon(
    private val visible: Boolean
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = if (visible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = null,
            tint = borderColor
        )
    }
}
