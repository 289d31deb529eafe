package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email

internal object RecoverEmailIcon {
    @Composable
    operator fun invoke() {
        // This is the Email icon with the accent tint instead of the border tint used by LoginEmailIcon and
        // RegisterEmailIcon.
        Icon(
            Icons.Default.Email,
            contentDescription = null,
            tint = getAccentSoft(),
        )
    }
}
