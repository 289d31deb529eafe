/*
 * Draws the leading mark for one event type: a check glyph when it equals the selected type,
 * otherwise an empty spacer of equal footprint.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.domain.EventType

internal class EventTypeCheckIndicator(
    private val type: EventType,
    private val selected: EventType
) {
    @Composable
    fun Content() {
        // EventType is an enum, so this compares constants and exactly one entry of
        // EventType.entries matches selected.
        if (type == selected) {
            Text(
                text = "✓",
                color = primaryTextColor,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            // Keeps unselected entries aligned with the check mark
            Spacer(
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
