/*
 * Draws the decorative filled Tune icon at a fixed 25dp, tinted by getAccentSoft() and centred in
 * a Box that adds no size or padding.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * invoke takes no parameters, so every caller gets the same size and tint and must wrap the call
 * to change its layout.
 */
internal object TuneIcon {
    @Composable
    operator fun invoke() {
        // The structure matches AutoAwesomeIcon and LocalBarIcon except for the Tune icon.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.Default.Tune,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
