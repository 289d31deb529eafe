/*
 * Fills a quote button's row with a bold label on the left and a 20 dp forward arrow on the right,
 * and the caller passes its Row's RowScope into render.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Contenido (RowScope) del botón de cotización de la Essentials Card. */
class QuoteButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun render(scope: RowScope) {
        Text(messages.select("Cotizar este servicio", "Quote this service"), fontWeight = FontWeight.Bold)
        // Through the caller's scope, weight(1f) lets the spacer take every bit of width the label
        // and arrow leave, so the arrow sits at the end whatever the label's length.
        Spacer(with(scope) { Modifier.weight(1f) })
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
