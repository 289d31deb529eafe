/*
 * Draws the inside of a receipt-view button laid out in a row: either a 20 dp spinner or a
 * visibility icon, then a 9 dp gap, then a bold label picked by strings.select from a Spanish and
 * an English text. Which of spinner or icon appears depends only on the value selectedTabValue
 * reads from the shared busyAction state.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

internal class ReceiptViewButtonContent(
    private val strings: ErrorMessages,
    private val busyAction: MutableState<String>
) {
    /**
     * The spinner shows only while busyAction equals "view", so any other value,
     * including another action's, shows the icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun renderButton(
        scope: RowScope
    ) {
        // Show a spinner while the receipt is being opened, otherwise the button icon
        if (selectedTabValue(busyAction) == "view") {
            val indicatorModifier: Modifier = Modifier.size(20.dp)
            val strokeWidth = 2.dp
            val accent = accentDeep
            CircularProgressIndicator(
                modifier = indicatorModifier,
                color = accent,
                strokeWidth = strokeWidth
            )
        } else {
            // The null content description marks the icon as decorative, leaving the label beside
            // it to describe the button.
            Icon(
                Icons.Default.Visibility,
                null
            )
        }
        Spacer(
            Modifier.width(
                9.dp
            )
        )
        // The label is drawn in both branches, so only the leading element changes while the view
        // action is busy.
        Text(
            strings.select(
                "Ver recibo",
                "View receipt"
            ),
            fontWeight = FontWeight.Bold
        )
    }
}
