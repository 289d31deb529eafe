/*
 * Holds the header's strings and both click callbacks, so Render can draw HomeHeader with no
 * arguments and hand the callbacks on unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HomeHeaderContent(
    private val strings: ErrorMessages,
    private val onAccountClick: () -> Unit,
    private val onLanguageClick: () -> Unit,
) {
    @Composable
    fun Render() {
        // The 16 dp horizontal padding is applied here, outside HomeHeader.
        HomeHeader(strings, onAccountClick, onLanguageClick, Modifier.padding(horizontal = 16.dp))
    }
}
