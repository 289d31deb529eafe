/*
 * Draws a centered bold label in a full-width box at least 48dp tall, tinted accentSoft when
 * editable and borderColor otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LabelText(label: String, editable: Boolean) {
    // heightIn(min = 48.dp) keeps the box at least 48dp tall even for short text, and the padding
    // comes after it, so the padding sits inside that height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (editable) accentSoft else borderColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
