/*
 * Shows one event-type icon, passed in through the constructor, at a fixed 23 dp, tinted with
 * getAccentSoft and centred in a Box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Ícono de la tarjeta de tipo de evento, centrado en una Box. */
class EventTypeIconContent(
    private val icon: ImageVector
) {
    @Composable
    fun render() {
        Box(contentAlignment = Alignment.Center) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(23.dp),
                tint = getAccentSoft()
            )
        }
    }
}
