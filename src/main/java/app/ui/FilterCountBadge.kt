/*
 * Shows a booking count in small bold text, centred in a fixed-size box and colored accentDeep
 * when selected or borderColor otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class FilterCountBadge(
    private val count: Int,
    private val selected: Boolean
) {
    @Composable
    fun renderCount() {
        // Size is applied before padding, so the box stays 28 dp square and the insets leave a 14
        // by 22 dp area for the text, however many digits the count has.
        Box(
            modifier =
                Modifier.size(28.dp, 28.dp)
                    .padding(horizontal = 7.dp, vertical = 3.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                count.toString(),
                color = if (selected) accentDeep else borderColor,
                fontSize = 11.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
