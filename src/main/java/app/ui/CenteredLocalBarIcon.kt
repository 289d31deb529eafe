/*
 * Draws the filled LocalBar material icon at 25dp, tinted with the soft accent and centred in a
 * Box. It has no content description, so accessibility services skip it.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CenteredLocalBarIcon {
    @Composable
    fun renderIcon() {
        // The alignment comes from Alignment.Center, shared by all four icon lambdas.
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = Icons.Filled.LocalBar,
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = accentSoft
            )
        }
    }
}
