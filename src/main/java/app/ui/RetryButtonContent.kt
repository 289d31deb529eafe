/*
 * Composes a retry button's content from a 20dp refresh icon, a 9dp gap and a bold label, laid out
 * left to right by the caller's row.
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
import androidx.compose.ui.UiComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class RetryButtonContent(
    private val strings: ErrorMessages
) {
    @Composable
    @UiComposable

    operator fun invoke(scope: RowScope) {
        // A null content description leaves the label next to the icon to describe the button to
        // accessibility services.
        Icon(Icons.Filled.Refresh, null, Modifier.size(20.dp))
        Spacer(Modifier.width(9.dp))
        Text(
            strings.select("Reintentar", "Try again"),
            fontWeight = FontWeight.Bold
        )
    }
}
