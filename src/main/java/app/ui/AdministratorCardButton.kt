/*
 * Renders the inner row content of a remove button on an administrator card, showing either a
 * progress spinner or a delete icon depending on the removing flag fixed at construction.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AdministratorCardButton(
    private val removing: Boolean,
    private val messages: ErrorMessages,
) {
    // Shows a spinner while the removal runs, otherwise the icon, followed by the label.
    @Composable
    fun RowScope.drawContent() {
        if (removing) {
            // The spinner and the icon share the 18dp size, so swapping them does not move the
            // label.
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color(0xFFFF6B72),
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                imageVector = Icons.Filled.DeleteOutline,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
        // Keeps a constant 7dp gap between the spinner or icon slot and the text.
        Spacer(modifier = Modifier.width(7.dp))
        // Both the Spanish and English labels are passed in, and messages.select decides which one
        // is shown.
        Text(text = messages.select("Retirar", "Remove"))
    }
}
