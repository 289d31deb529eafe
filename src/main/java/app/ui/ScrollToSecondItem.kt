/*
 * Jumps without animation to index 1, the list's second item.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSecondItem(listState: LazyListState) {
    listState.scrollToItem(1)
}
