/*
 * Row-scoped button content that shows a localized "View details" label, picked from the Spanish
 * or the English text.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ViewDetailsButtonContent(
    private val strings: LocalizedStrings
) {
    @Composable
    fun RowScope.Render() {
        Text(text = strings.select("Ver detalles", "View details"))
    }
}
