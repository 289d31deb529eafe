package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email

/**
 * This renders the same Email icon and border tint as LoginEmailIcon.
 */
internal object RegisterEmailIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Email,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
