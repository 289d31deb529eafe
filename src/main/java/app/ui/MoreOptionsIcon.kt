/*
 * Draws a vertical three-dot icon tinted TextPrimary, and the localized strings pick its
 * accessibility description from the Spanish or the English wording.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class MoreOptionsIcon(
    private val strings: LocalizedStrings
) {
    @Composable
    fun Render() {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = strings.select("Más opciones", "More options"),
            tint = TextPrimary
        )
    }
}
