/*
 * Renders a menu entry's text, highlighted in accentSoft when it matches the selected value.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class MenuItemLabel(
    private val label: (Int) -> String,
    private val index: Int,
    private val selected: String,
) {
    @Composable
    operator fun invoke() {
        // The comparison ignores case, so "Today" matches "today".
        Text(
            text = label(index),
            color = if (label(index).equals(selected, ignoreCase = true)) accentSoft else primaryTextColor,
        )
    }
}
