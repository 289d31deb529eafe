/*
 * Renders the cancel button's label in the drawer border color, with Spanish or English chosen
 * through ErrorMessages.select.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CancelButtonContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun RenderContent(scope: RowScope) {
        Text(
            text = strings.select("Cancelar", "Cancel"),
            color = PaymentDrawerBorderColor,
        )
    }

}
