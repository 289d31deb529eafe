package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.domain.EventType

/**
 * Renders one entry's text through the caller's label function, always in primaryTextColor.
 */
internal class EventTypeItemLabel(
    private val label: (EventType) -> String,
    private val type: EventType
) {
    @Composable
    fun Content() {
        Text(
            text = label(type),
            color = primaryTextColor
        )
    }
}
