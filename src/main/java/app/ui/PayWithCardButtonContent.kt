/*
 * Lays out the inside of a pay-by-card button row: a payment icon, a bold localized label and a
 * trailing arrow held at the far edge. Content takes the caller's RowScope because the flexible
 * spacer needs weight, which only a Row scope provides.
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

internal class PayWithCardButtonContent(
    private val errors: ErrorMessages
) {
    @Composable
    fun Content(rowScope: RowScope) {
        Icon(imageVector = Icons.Filled.Payment, contentDescription = null)
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = errors.select("Pagar con tarjeta", "Pay with card"), fontWeight = FontWeight.Bold)
        // With weight 1 the spacer takes all width left over in the row, so the arrow stays at the
        // end however short or long the label is.
        Spacer(modifier = with(rowScope) { Modifier.weight(1f) })
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
    }
}
