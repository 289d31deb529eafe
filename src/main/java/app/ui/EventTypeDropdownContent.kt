/*
 * Fills a dropdown with one item for each EventType constant, in declaration order, labelled by
 * the caller's function and marked with a check beside the selected type.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import app.domain.EventType

internal class EventTypeDropdownContent(
    private val onSelect: (EventType) -> Unit,
    private val label: (EventType) -> String,
    private val expanded: MutableState<Boolean>,
    private val selected: EventType
) {
    @Composable
    fun Content(scope: ColumnScope) {
        EventType.entries.forEach { type ->
            DropdownMenuItem(
                text = { EventTypeItemLabel(label, type).Content() },
                onClick = {
                    onSelect(type)
                    expanded.value = false
                },
                leadingIcon = { EventTypeCheckIndicator(type, selected).Content() }
            )
        }
    }
}
