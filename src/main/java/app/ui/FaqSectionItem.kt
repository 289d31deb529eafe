/*
 * Places the FAQ section content inside HomeItem as one lazy-list entry.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.FaqSectionItem(messages: ErrorMessages) {
    HomeItem({ FaqSectionContent(messages) })
}
