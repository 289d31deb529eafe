package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Label for the phone input field; the text states a 10-digit number as the expected form.
 */
class PhoneLabel(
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
            traceEventStart(-1607888308, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:855)")
        }
        Text(text = strings.select("Teléfono (10 dígitos)", "Phone (10 digits)"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
