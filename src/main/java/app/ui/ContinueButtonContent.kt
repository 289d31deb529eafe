/*
 * Lays out the continue-to-payment button row: a payment icon, a bold localized label, a flexible
 * spacer and a forward arrow, so the arrow sits at the row's far end.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ContinueButtonContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun RenderContent(scope: RowScope) {
        // Both icons are decorative and have a null contentDescription, because the text label
        // carries the meaning.
        Icon(
            imageVector = Icons.Filled.Payment,
            contentDescription = null,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = strings.select("Continuar al pago seguro", "Continue to secure payment"),
            fontWeight = FontWeight.Bold,
        )
        // Modifier.weight is only reachable inside RowScope, so the passed scope is entered with
        // 'with'. Weight 1f takes all leftover width, which pushes the arrow to the edge.
        Spacer(modifier = with(scope) { Modifier.weight(1f) })
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
        )
    }

}
