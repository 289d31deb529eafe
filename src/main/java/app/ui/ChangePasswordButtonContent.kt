/*
 * Fills a change-password row with a key icon, a label and a trailing arrow, with both icons
 * tinted accentSoft and given no content description. As a RowScope extension it must run inside a
 * Row, whose weight modifier lets the label take the leftover width and push the arrow to the end.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.ChangePasswordButtonContent(errors: ErrorMessages) {
    Icon(
        Icons.Default.Key,
        contentDescription = null,
        tint = accentSoft
    )
    Spacer(Modifier.width(10.dp))
    Text(
        errors.select("Cambiar contraseña", "Change password"),
        modifier = Modifier.weight(1f)
    )
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        tint = accentSoft
    )
}
