/*
 * Renders progressContent for the given index, selection and enabled flags inside a 30 dp circular
 * Surface filled with ProgressBadgeColor, the only one of the three progress variants that draws a
 * badge.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DetailProgressCurrentContent(
    private val index: Int,
    private val selected: Boolean,
    private val enabled: Boolean
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.Center) {
            // The inner Box centres the content within the fixed 30 dp circle.
            Surface(
                modifier = Modifier.size(30.dp),
                shape = CircleShape,
                color = ProgressBadgeColor
            ) { Box(contentAlignment = Alignment.Center) { progressContent(index, selected, enabled) } }
        }
    }
}
