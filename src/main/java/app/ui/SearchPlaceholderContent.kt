/*
 * Shows the search field's placeholder text, choosing between Spanish and English wording through
 * strings.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SearchPlaceholderContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun SearchPlaceholderText() {
        Text(text = strings.select("Buscar cliente, correo o ciudad", "Search client, email, or city"))
    }
}
