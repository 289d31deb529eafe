package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Fixed label for the button that switches to account creation; same wording as the register
 * action label.
 */
class CreateAccountButtonLabel(
    val strings: ErrorMessages,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            // With no changed inputs the previous text is reused and no Text call is made.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(21153065, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:954)")
        }
        Text(text = strings.select("Crear cuenta", "Create account"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
