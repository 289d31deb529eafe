/*
 * Renders a menu badge's number as bold text centred in a fixed 30 dp box, with the text colour
 * chosen by whether the item is highlighted.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MenuBadgeContent(private val badge: Int?, private val highlighted: Boolean) {
    @Composable
    fun renderContent() {
        Box(Modifier.size(30.dp), contentAlignment = Alignment.Center) {
            // maxLines = 1 keeps a long number from wrapping and growing past the fixed box
            // height.
            Text(
                text = badge.toString(),
                color = if (highlighted) accentSoft else borderColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                maxLines = 1,
            )
        }
    }
}
