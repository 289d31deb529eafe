/*
 * Emits Hero inside HomeItem as one lazy-list item, passing strings and onSelect through
 * unchanged.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.ServicePackage

private class HeroItem(
    private val strings: ErrorMessages,
    private val onSelect: (ServicePackage?) -> Unit,
) {
    @Composable
    fun LazyItemScope.Render() {
        HomeItem { Hero(strings, onSelect) }
    }
}
