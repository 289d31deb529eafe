/*
 * Shows the current language code from the localized strings in bold AccentSoft uppercase, so "en"
 * becomes "EN"; it can only be called inside a row.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class LanguageCodeText(
    private val strings: LocalizedStrings
) {
    @Composable
    fun RowScope.Render() {
        Text(
            text = strings.languageCode().uppercase(),
            color = AccentSoft,
            fontWeight = FontWeight.Bold
        )
    }
}
