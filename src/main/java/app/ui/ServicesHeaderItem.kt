/*
 * Wraps the services section content in HomeItem as one lazy-list entry, forwarding onSelect to
 * it.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.ServicePackage

@Composable
internal fun LazyItemScope.ServicesHeaderItem(messages: ErrorMessages, onSelect: (ServicePackage?) -> Unit) {
    HomeItem({ ServicesHeaderContent(messages, onSelect) })
}
