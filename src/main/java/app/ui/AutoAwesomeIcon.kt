package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The Box aligns its content with Alignment.Center. The icon is fixed at 25dp with no padding of its
 * own.
 */
internal object AutoAwesomeIcon {
    @Composable
    operator fun invoke() {
        // The fixed 25dp overrides Icon's default size. There is no content description, so the
        // icon is decorative.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.Default.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
