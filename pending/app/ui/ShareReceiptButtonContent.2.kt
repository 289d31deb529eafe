package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.kp0
import k1.r2_2

/**
 * Icon-only share button; the spinner replaces the icon while the selected tab value equals
 * "share".
 */
internal class ShareReceiptButtonContent(
    private val strings: ErrorMessages,
    private val selectedTab: r2_2<String>
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun renderShareButton() {
        // Show a spinner while the receipt is being shared, otherwise the share icon
        if (selectedTabValue(selectedTab) == "share") {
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
                kp0.a(u0.a_2.c_2.a),
                strings.select(
                    "Compartir recibo",
                    "Share receipt"
                )
            )
        }
    }
}
