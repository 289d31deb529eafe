/*
 * Supplies the icon shown inside a back button: an auto-mirrored arrow at 22 dp, described for
 * accessibility by a localized string from messages.select.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Implementing the composable function type lets an instance be passed directly wherever a content
 * lambda is expected.
 */
internal class BackButtonContent(
    private val messages: ErrorMessages,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = messages.select("Regresar", "Back"),
            modifier = Modifier.size(22.dp),
        )
    }
}
