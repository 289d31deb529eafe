/*
 * Lays out a pay button's content as a credit-card icon, a 10dp gap, a bold 16sp label, then a
 * forward arrow pushed to the far end of the row. invoke needs the caller's RowScope because the
 * weighted spacer can only be built inside that scope.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PayNowButtonContent(
    private val strings: ErrorMessages
) {
    @Composable
    @UiComposable

    operator fun invoke(scope: RowScope) {
        Icon(Icons.Outlined.CreditCard, null)
        Spacer(Modifier.width(10.dp))
        Text(strings.select("Pagar ahora", "Pay now"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Pushes the trailing icon to the end of the button
        Spacer(with(scope) { Modifier.weight(1f) })
        // The auto-mirrored arrow flips to point left in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
    }
}
