/*
 * Provides a close button's label: an accentSoft Text whose wording comes from strings.select over
 * Spanish and English versions.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CloseButtonContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun CloseButton(scope: RowScope) {
        Text(text = strings.select("Cerrar", "Close"), color = accentSoft)
    }
}
