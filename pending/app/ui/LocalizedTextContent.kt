package app.ui

import androidx.compose.foundation.layout.i2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders the localized message for an error or status code; the code-to-text mapping lives in
 * messageForCode.
 */
class LocalizedTextContent(
    val strings: ErrorMessages,
    val key: String,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            // Only the low two bits of changed are tested; a value of 2 means no parameter
            // changed, so skipping is allowed.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(978864669, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:893)")
        }
        Text(
            text = strings.messageForCode(key),
            modifier = i2_2.k(Modifier, 14.dp),
            color = textColor,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
