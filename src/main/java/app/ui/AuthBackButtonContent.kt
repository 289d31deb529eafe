/*
 * Renders the back button's label text, passing a Spanish and an English arrow-prefixed wording to
 * messages.select, which returns the string that is shown.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class AuthBackButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun Content(scope: RowScope) {
        Text(
            text = messages.select(
                es = "← Volver",
                en = "← Back"
            )
        )
    }
}
