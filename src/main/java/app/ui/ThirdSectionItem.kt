package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy-list entry that wraps the third section content in HomeItem.
 */
@Composable
internal fun LazyItemScope.ThirdSectionItem(messages: ErrorMessages) {
    HomeItem({ ThirdSectionContent(messages) })
}
