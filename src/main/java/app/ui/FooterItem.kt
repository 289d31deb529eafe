/*
 * Places the footer content inside HomeItem as one lazy-list entry.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.FooterItem(messages: ErrorMessages) {
    HomeItem({ FooterItemContent(messages) })
}
