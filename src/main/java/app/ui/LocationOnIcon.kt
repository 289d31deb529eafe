package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon is 28dp, larger than the 25dp used by its sibling boxed icons, and the Box aligns it
 * with Alignment.Center.
 */
internal object LocationOnIcon {
    @Composable
    operator fun invoke() {
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.Default.LocationOn,
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
