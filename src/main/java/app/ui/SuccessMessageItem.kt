/*
 * Shows a success row in a lazy list: localizedSuccessMessage turns the label into text in the
 * current language, and showAdministratorMessage draws it with its own fixed accent colour.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SuccessMessageItem(
    val strings: LocalizedStrings,
    val label: String
) {
    @Composable
    fun LazyItemScope.Content() {
        showAdministratorMessage(
            message = localizedSuccessMessage(strings, label),
            accentColor = Color(0xFF72C697)
        )
    }
}
