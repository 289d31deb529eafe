/*
 * Fills a dropdown menu with two items, profile settings and sign out, each with a leading icon
 * and localized text, and closes the menu on either click.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class HeaderDropdownMenuContent(
    private val onSettingsClick: () -> Unit,
    private val onSignOutClick: () -> Unit,
    private val strings: LocalizedStrings,
    private val menuExpanded: MutableState<Boolean>
) {
    /**
     * Both items send their clicks here, so the menu state is passed with false to setMenuExpanded
     * before the item's own callback runs.
     */
    private fun closeMenuThenRun(action: () -> Unit, menuOpen: MutableState<Boolean>) {
        setMenuExpanded(menuOpen, false)
        action()
    }

    /**
     * The ColumnScope receiver means this can only be called inside column content, such as a
     * dropdown menu's item block.
     */
    @Composable
    fun ColumnScope.Render() {
        DropdownMenuItem(
            text = {
                ProfileSettingsItemText(strings).Render()
            },
            onClick = { closeMenuThenRun(onSettingsClick, menuExpanded) },
            leadingIcon = { Icon(Icons.Default.Settings, contentDescription = null) }
        )
        // The icons have no content description because the item's text already labels them; this
        // item's text uses the theme's error color.
        DropdownMenuItem(
            text = {
                SignOutItemText(strings).Render()
            },
            onClick = { closeMenuThenRun(onSignOutClick, menuExpanded) },
            leadingIcon = { Icon(Icons.Default.ExitToApp, contentDescription = null) }
        )
    }
}
