/*
 * Draws the filled menu icon centred in a Box. The class holds the ErrorMessages used to build the
 * icon's accessibility label.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AdminMenuIconContent(
    private val strings: ErrorMessages,
) {
    @Composable
    fun OpenMenuIcon() {
        // The content description is whatever strings.select returns when given the Spanish and
        // English menu texts, so the icon is announced rather than treated as decorative.
        Box(contentAlignment = Alignment.Center) {
            // Size 24 dp, and the tint reuses accentSoft so the icon matches
            // the other accent text.
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = strings.select("Abrir men\u00fa", "Open menu"),
                modifier = Modifier.size(24.dp),
                tint = accentSoft,
            )
        }
    }
}
