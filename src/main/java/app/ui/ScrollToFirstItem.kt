/*
 * Jumps to the list's first item without animation and suspends until the jump is done.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToFirstItem(listState: LazyListState) {
    listState.scrollToItem(0)
}
