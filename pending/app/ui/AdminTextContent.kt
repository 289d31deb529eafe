package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import o3.a0_2

/**
 * Centred text at font size 17 in a Box.
 */
private class AdminTextContent(
    private val text: String,
) {
    @Composable
    fun TextContent() {
        Box(contentAlignment = a2.c_2.a.i()) {
            Text(
                text = text,
                fontSize = a0_2.m(17),
            )
        }
    }
}
