/*
 * Renders the cancel button's label, picking the Spanish or English wording through
 * ErrorMessages.localized.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CancelDateButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        Text(errorMessages.localized("Cancelar", "Cancel"))
    }
}
