/*
 * Invoked like a row-scoped lambda, it draws the Spanish or English word for "Cancel" from
 * strings.select.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

class CancelLabelContent(
    private val strings: ErrorMessages
) {
    @Composable
    @UiComposable

    operator fun invoke(scope: RowScope) {
        Text(strings.select("Cancelar", "Cancel"))
    }
}
