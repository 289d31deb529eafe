/*
 * Draws a decorative forward arrow that mirrors in right-to-left layouts; invoke lets callers
 * write InvitationArrowIcon().
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object InvitationArrowIcon {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the 18dp arrow fills a 9+18+9 = 36dp box; no tint is set
        // here, so the Icon default applies.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.padding(9.dp).size(18.dp),
        )
    }
}
