/*
 * Switches between a check mark and a copy icon depending on the copied flag, and gives the icon a
 * matching localized description.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Icon of the copy-reference button; switches icon and description once the reference was copied. */
@Composable
fun copyReferenceStatusIcon(strings: LocalizedStrings, copied: MutableState<Boolean>) {
    // Reading copied.value during composition subscribes this icon to the state, so changing the
    // flag elsewhere redraws it. The description is taken from a separate referenceCopied call on
    // the same state.
    Icon(
        imageVector = if (copied.value) Icons.Filled.Check else Icons.Filled.ContentCopy,
        contentDescription = if (referenceCopied(copied)) strings.select("Referencia copiada", "Reference copied")
        else strings.select("Copiar referencia Square", "Copy Square reference"),
        modifier = Modifier.size(21.dp),
        tint = DashboardAccent,
    )
}
