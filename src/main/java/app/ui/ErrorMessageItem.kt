/*
 * Shows an error row in a lazy list: localizedErrorMessage turns the label into text in the
 * current language, and showAdministratorMessage draws it with a fixed accent colour.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ErrorMessageItem(
    val strings: LocalizedStrings,
    val label: String
) {
    @Composable
    fun LazyItemScope.Content() {
        showAdministratorMessage(
            message = localizedErrorMessage(strings, label),
            accentColor = Color(0xFFFF6B72)
        )
    }
}
