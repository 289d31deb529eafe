/*
 * Builds a view-quote button's content as a fixed sequence of a document icon, a gap, a semibold
 * 14sp label, another gap and a chevron. No weight is used, so the enclosing row's arrangement
 * decides where the group sits.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ViewQuoteButtonContent(
    private val strings: ErrorMessages
) {
    @Composable
    @UiComposable

    operator fun invoke(scope: RowScope) {
        // Both icons are 17dp and both gaps are 7dp, so the label sits evenly between the two
        // icons.
        Icon(Icons.Outlined.Description, null, Modifier.size(17.dp))
        Spacer(Modifier.width(7.dp))
        Text(
            strings.select("Ver cotización", "View quote"),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.width(7.dp))
        Icon(Icons.Filled.ChevronRight, null, Modifier.size(17.dp))
    }
}
