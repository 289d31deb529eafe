/*
 * Renders one entry of a lazy list of booking status filters as a pill-shaped, radio-style
 * selectable chip. The filter at the given index is compared with state.filter to decide whether
 * it is selected. Its count comes from AdminBookingLogic run over state.bookings with the current
 * sort. FilterChipRow draws the chip's contents.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.domain.AdminBookingLogic
import app.domain.BookingStatusFilter

private class FilterItemsContent(
    private val filters: List<BookingStatusFilter>,
    private val state: AdminDashboardState,
    private val onSelect: (BookingStatusFilter) -> Unit,
    private val strings: LocalizedStrings
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // index must lie within filters, or the lookup throws.
        val filter = filters[index]
        val selected = state.filter == filter
        // number of bookings this filter would show, without any search text
        val count = AdminBookingLogic.filterAndSort(state.bookings, "", filter, state.sort).size
        Surface(
            modifier =
                Modifier.height(42.dp)
                    .selectable(
                        selected = selected,
                        onClick = remember(onSelect, filter) { FilterItemClick(onSelect, filter) },
                        role = Role.RadioButton
                    ),
            shape = CircleShape,
            color = if (selected) accentSoft.copy(alpha = 0.1f) else accentStrong,
            border = BorderStroke(1.dp, if (selected) accentSoft.copy(alpha = 0.72f) else outlineColor)
        ) {
            FilterChipRow(
                filter = filter,
                strings = strings,
                selected = selected,
                count = count
            ).renderChipRow()
        }
    }
}
