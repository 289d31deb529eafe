/*
 * Supplies the inside of a reopen-payment button: a refresh icon, an 8 dp gap and a bold localized
 * label. These are emitted straight into the caller's layout, so they line up side by side only
 * when called inside a row, such as a button's content.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ReopenPaymentButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    fun Content(scope: RowScope) {
        // The null content description leaves the action to be named by the label text.
        Icon(Icons.Filled.Refresh, null, Modifier.size(19.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            messages.select("Reabrir pago", "Reopen payment"),
            fontWeight = FontWeight.Bold
        )
    }
}
