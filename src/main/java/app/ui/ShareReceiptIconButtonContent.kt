package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.MutableState

/**
 * Icon-only share button; the spinner replaces the icon while busyAction equals
 * "share".
 */
internal class ShareReceiptIconButtonContent(
    private val strings: ErrorMessages,
    private val busyAction: MutableState<String>
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun renderShareButton() {
        // Show a spinner while the receipt is being shared, otherwise the share icon
        if (selectedTabValue(busyAction) == "share") {
            val indicatorModifier: Modifier = Modifier.size(20.dp)
            val strokeWidth = 2.dp
            val accent = accentSoft
            CircularProgressIndicator(
                modifier = indicatorModifier,
                color = accent,
                strokeWidth = strokeWidth
            )
        } else {
            // The localized text is the icon's content description, the only accessible label this
            // button has.
            Icon(
                Icons.Default.Share,
                strings.select(
                    "Compartir recibo",
                    "Share receipt"
                )
            )
        }
    }
}
