/*
 * Wraps the service-area content in HomeItem as one lazy-list entry, forwarding onSelect to it.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun LazyItemScope.ServiceAreaItem(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    HomeItem({ ServiceAreaItemContent(messages, onSelect) })
}
