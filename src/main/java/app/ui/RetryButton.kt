package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Content of the gallery's retry button, drawn in a RowScope such as a TextButton's. The label
 * follows whichever language was given at construction.
 */
class RetryButton(
    private val strings: ErrorMessages
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The label is chosen from the language between the Spanish and English strings.
        Text(strings.select("Reintentar", "Try again"), color = accentSoft)
    }
}
