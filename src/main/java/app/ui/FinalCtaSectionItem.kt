/*
 * Wraps the final call-to-action content in HomeItem as one lazy-list entry, forwarding onSelect
 * to it.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun LazyItemScope.FinalCtaSectionItem(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    HomeItem({ FinalCtaSectionContent(messages, onSelect) })
}
