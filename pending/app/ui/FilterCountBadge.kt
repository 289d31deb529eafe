package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import g3.o0_2

/**
 * Badge text showing how many bookings a filter matches.
 */
private class FilterCountBadge(
    private val count: Int,
    private val selected: Boolean
) {
    @Composable
    fun renderCount() {
        // Fixed 28dp square with inner padding; counts with many digits have only 14dp of width
        // left.
        Box(
            modifier =
                b3_2.A(Modifier, 28.dp, 28.dp)
                    .padding(horizontal = 7.dp, vertical = 3.dp),
            contentAlignment = a2.c_2.a.i()
        ) {
            Text(
                count.toString(),
                color = if (selected) accentDeep else borderColor,
                fontSize = 11.sp,
                lineHeight = 16.sp,
                fontWeight = o0_2.b.c()
            )
        }
    }
}
