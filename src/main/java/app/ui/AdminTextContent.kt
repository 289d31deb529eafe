/*
 * Shows a fixed string, centred in a Box, as a composable member of a private class.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

private class AdminTextContent(
    private val text: String,
) {
    @Composable
    fun TextContent() {
        Box(contentAlignment = Alignment.Center) {
            // Only the font size is set, at 17 sp, so colour and style come from the surrounding
            // defaults.
            Text(
                text = text,
                fontSize = 17.sp,
            )
        }
    }
}
