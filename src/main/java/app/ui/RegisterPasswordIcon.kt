package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock

/**
 * This renders the same Lock icon and border tint as LoginPasswordIcon.
 */
internal object RegisterPasswordIcon {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Lock,
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
