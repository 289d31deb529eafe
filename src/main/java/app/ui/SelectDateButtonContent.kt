/*
 * Renders the select button's label, choosing the Spanish or English word through
 * ErrorMessages.localized.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SelectDateButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        Text(errorMessages.localized("Seleccionar", "Select"))
    }
}
