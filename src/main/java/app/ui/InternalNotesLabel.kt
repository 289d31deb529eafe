/*
 * Shows the heading "Internal notes", with the Spanish or English wording picked by
 * messages.select.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class InternalNotesLabel(
    private val messages: ErrorMessages
) {
    @Composable
    fun Content() {
        Text(messages.select("Notas internas", "Internal notes"))
    }
}
