package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b3_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders progress content for one index; selected and enabled go straight through to
 * progressContent.
 */
internal class DetailProgressSurfaceContent(
    private val index: Int,
    private val selected: Boolean,
    private val enabled: Boolean
) {
    @Composable
    fun Content() {
        Box(contentAlignment = a2.c_2.a.i()) {
            // The progress content sits inside a 30dp surface tinted with ProgressBadgeColor, then
            // gets centred again within that surface using the same alignment as the outer box.
            Surface(
                modifier = b3_2.w(Modifier, 30.dp),
                shape = n0.o_2.k(),
                color = ProgressBadgeColor
            ) { Box(contentAlignment = a2.c_2.a.i()) { progressContent(index, selected, enabled) } }
        }
    }
}
