package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VerifiedIcon {
    @Composable
    operator fun invoke() {
        // The icon is 40dp inside a Box aligned with Alignment.Center. It is the largest of the boxed
        // icons.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    Icons.Default.Verified,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
