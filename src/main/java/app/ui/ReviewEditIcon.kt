/*
 * Draws a centred 18 dp pencil icon tinted accentSoft, whose content description is built from the
 * given field name, so a field of "email" is announced as "Edit email".
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

internal class ReviewEditIcon(
    private val field: String
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = "Edit $field",
                modifier = Modifier.size(18.dp),
                tint = accentSoft
            )
        }
    }
}
