package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class DetailProgressPendingContent(
    private val index: Int,
    private val selected: Boolean,
    private val enabled: Boolean
) {
    /**
     * What is drawn depends only on index, selected and enabled, not on which class is used.
     */
    @Composable
    fun Content() {
        // Same as DetailProgressReachedContent: progress content in a bare aligned box, with no badge
        // surface.
        Box(contentAlignment = Alignment.Center) { progressContent(index, selected, enabled) }
    }
}
