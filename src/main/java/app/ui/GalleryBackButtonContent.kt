/*
 * Draws a 22 dp back arrow that mirrors in right-to-left layouts, with a content description
 * chosen by errorMessages.select for accessibility services.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class GalleryBackButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun Content() {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = errorMessages.select("Regresar", "Back"),
            modifier = Modifier.size(22.dp)
        )
    }
}
