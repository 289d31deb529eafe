/*
 * Row-scoped button content that shows a localized "View details" label, the same text that
 * ViewDetailsButtonContent shows.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ViewDetailsButtonAltContent(
    private val strings: LocalizedStrings
) {
    @Composable
    fun RowScope.Render() {
        Text(text = strings.select("Ver detalles", "View details"))
    }
}
