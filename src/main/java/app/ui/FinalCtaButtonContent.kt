/*
 * Fills the final call-to-action button's row with an assignment icon, a 10 dp gap, the bold quote
 * label, then a forward arrow pushed to the far end. render must be called from inside a Row's
 * content so the caller can pass its RowScope.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Contenido (RowScope) del botón "Cotiza tu evento" del CTA final. */
class FinalCtaButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun render(scope: RowScope) {
        Icon(
            imageVector = Icons.Filled.Assignment,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(10.dp))
        Text(
            messages.select("Cotiza tu evento", "Get your event quote"),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // Modifier.weight is a RowScope member, so with(scope) brings it into reach. The weighted
        // spacer absorbs the free width and pushes the arrow to the end edge.
        Spacer(with(scope) { Modifier.weight(1f) })
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
    }
}
