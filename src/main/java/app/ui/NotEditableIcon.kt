/*
 * Lock icon in borderColor that marks a field as not editable; unlike the decorative icons
 * elsewhere, it carries a contentDescription for accessibility.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun NotEditableIcon(errors: ErrorMessages) {
    Icon(
        Icons.Default.Lock,
        contentDescription = errors.select("No editable", "Not editable"),
        tint = borderColor
    )
}
