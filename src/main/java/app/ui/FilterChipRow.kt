/*
 * Lays out the contents of one filter chip: a one-line label and a circular count badge side by
 * side, centred vertically and 8 dp apart. The selected flag sets the label color and the badge
 * fill, and it is passed on to FilterCountBadge so the number's color follows it too.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.domain.BookingStatusFilter

internal class FilterChipRow(
    private val filter: BookingStatusFilter,
    private val strings: LocalizedStrings,
    private val selected: Boolean,
    private val count: Int
) {
    @Composable
    fun renderChipRow() =
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The text comes from filterLabel with the current strings, and maxLines keeps a long
            // label on a single line.
            Text(
                text = filterLabel(filter, strings),
                color = if (selected) accentSoft else primaryTextColor,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // Selected badge fill matches the selected label color; unselected uses the outline
            // color.
            Surface(
                shape = CircleShape,
                color = if (selected) accentSoft else outlineColor
            ) {
                // The badge gets the same count and selected flag as the chip, so its digits
                // change color together with the fill.
                FilterCountBadge(count = count, selected = selected).renderCount()
            }
        }
}
