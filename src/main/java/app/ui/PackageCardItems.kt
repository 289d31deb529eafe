/*
 * Draws the PackageCard for one position in items, so callers must pass an index within the list's
 * bounds.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.ServicePackage

private class PackageCardItems(
    private val items: List<HomePackage>,
    private val strings: ErrorMessages,
    private val onSelect: (ServicePackage?) -> Unit,
) {
    @Composable
    fun LazyItemScope.Render(index: Int) {
        PackageCard(strings, items[index], onSelect)
    }
}
