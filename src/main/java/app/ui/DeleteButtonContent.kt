/*
 * Draws a delete label coloured with the theme's error colour, for use inside a row-scoped button
 * slot; the text comes from strings.select given Spanish and English forms.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DeleteButtonContent(
    private val strings: ErrorMessages
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(
            strings.select("Eliminar", "Delete"),
            color = MaterialTheme.colorScheme.error
        )
    }
}
