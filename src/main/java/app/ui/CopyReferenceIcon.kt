/*
 * Draws the 20 dp copy glyph used inside the reference card's copy button, tinted with the soft
 * accent color.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CopyReferenceIcon(private val errors: ErrorMessages){
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Filled.ContentCopy,
            contentDescription = errors.select("Copiar referencia", "Copy reference"),
            tint = getAccentSoft(),
            modifier = Modifier.size(20.dp),
        )
    }
}
