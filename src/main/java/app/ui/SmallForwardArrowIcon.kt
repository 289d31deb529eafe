/*
 * Renders the same auto-mirrored forward arrow as ForwardArrowIcon with the accentDeep tint, but
 * at 20dp instead of 22dp, centered in a Box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SmallForwardArrowIcon {
    @Composable
    fun renderIcon() {
        Box(contentAlignment = Alignment.Center) {
            // The null contentDescription marks the arrow as decorative, so accessibility services
            // do not announce it.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = accentDeep
            )
        }
    }
}
