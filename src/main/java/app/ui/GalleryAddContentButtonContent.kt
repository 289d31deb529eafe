/*
 * Fills a row-shaped button with a label and a round badge, both switching on the shared uploading
 * flag. While uploadingState is true, the label says it is preparing and the badge shows a
 * spinner; otherwise the label offers to add content and the badge shows a plus icon. The flag is
 * read during composition, so changing it elsewhere recomposes this content.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class GalleryAddContentButtonContent(
    val errorMessages: ErrorMessages,
    val uploadingState: MutableState<Boolean>
) {
    @Composable
    fun RowScope.Content() {
        val label = if (uploadingState.value) {
            errorMessages.select("Preparando…", "Preparing…")
        } else {
            errorMessages.select("Agregar contenido", "Add content")
        }
        // weight(1f) gives the label all the row width left after the fixed 34 dp badge, which
        // pushes the badge to the row's end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Round badge: a spinner while uploading, otherwise the add icon
        Box(
            modifier = Modifier.size(34.dp).background(AccentColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (uploadingState.value) {
                // The 18 dp spinner centered in the 34 dp circle leaves an 8 dp margin on each
                // side, since (34 - 18) / 2 = 8.
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = OnAccentColor,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    Icons.Filled.Add,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = OnAccentColor
                )
            }
        }
    }
}
