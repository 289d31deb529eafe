/*
 * Renders the filled payment icon tinted with the colour passed to the class, with a null content
 * description so accessibility services treat it as decorative.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class PaymentStatusIconContent(
    private val color: Color,
) {
    /**
     * Padding is applied before size, so the glyph stays 20 dp while the whole footprint is 38 dp
     * per side (9 + 20 + 9).
     */
    @Composable
    fun PaymentStatusIcon() {
        // The icon is 20 dp inside 9 dp of padding.
        Icon(
            imageVector = Icons.Filled.Payment,
            contentDescription = null,
            modifier = Modifier.padding(9.dp).size(20.dp),
            tint = color,
        )
    }
}
