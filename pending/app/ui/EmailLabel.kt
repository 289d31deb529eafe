package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Label for the email input field; only the language choice affects its text.
 */
class EmailLabel(
    val strings: ErrorMessages,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            // Bits 0 and 1 of changed equal to 2 mean no parameter changed, letting the composer
            // reuse the prior output.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(597754059, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:844)")
        }
        Text(text = strings.select("Correo electrónico", "Email address"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
