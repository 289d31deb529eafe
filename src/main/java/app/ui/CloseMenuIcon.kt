/*
 * Draws a close icon tinted with borderColor, with its accessibility description chosen between a
 * Spanish and an English text by strings.select.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

private class CloseMenuIcon(
    private val strings: LocalizedStrings
) {
    @Composable
    fun renderCloseIcon() =
        Icon(Icons.Default.Close, strings.select("Cerrar menú", "Close menu"), tint = borderColor)
}
