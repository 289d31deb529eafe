/*
 * Reserves a 24 dp square slot and draws an accentSoft check mark in it only when checked is true.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class FilterMenuCheckIcon(
    private val checked: Boolean
) {
    @Composable
    fun renderCheckIcon() =
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            // The box is drawn even when unchecked, so checked and unchecked rows line up, and the
            // check has no content description.
            if (checked) {
                Icon(Icons.Filled.Check, null, tint = accentSoft)
            }
        }
}
