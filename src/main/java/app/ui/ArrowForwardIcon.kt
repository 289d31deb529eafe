/*
 * Draws the filled forward arrow tinted by getAccentDeep(), centred in a Box; its AutoMirrored
 * form flips in right-to-left layouts.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ArrowForwardIcon {
    @Composable
    operator fun invoke() {
        // The Box has no size modifier, so it wraps the icon, and centring matters only if the
        // parent's minimum constraints make it larger.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    tint = getAccentDeep(),
                )
            },
        )
    }
}
