/*
 * Provides the label for a clear-filters button: an accentSoft Text whose wording strings.select
 * picks from a Spanish and an English version.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ClearFiltersButtonContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun ClearFiltersButton(scope: RowScope) {
        Text(text = strings.select("Limpiar filtros", "Clear filters"), color = accentSoft)
    }
}
