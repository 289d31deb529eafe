/*
 * Renders progressContent for the given index and flags in a centred Box with no badge surface,
 * matching the pending variant.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class DetailProgressReachedContent(
    private val index: Int,
    private val selected: Boolean,
    private val enabled: Boolean
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.Center) { progressContent(index, selected, enabled) }
    }
}
