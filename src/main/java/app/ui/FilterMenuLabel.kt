package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.domain.BookingStatusFilter

/**
 * Menu label for one booking status filter; always drawn in primaryTextColor, since selection is
 * shown by the separate check icon.
 */
private class FilterMenuLabel(
    private val filter: BookingStatusFilter,
    private val strings: LocalizedStrings
) {
    @Composable
    fun renderLabel() =
        Text(
            text = filterLabel(filter, strings),
            color = primaryTextColor,
            fontSize = 17.sp,
            lineHeight = 23.sp,
            fontWeight = FontWeight.Medium
        )
}
