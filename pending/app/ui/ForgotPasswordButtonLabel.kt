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
 * Fixed label for the forgot-password button; its only input is the string source used for
 * language choice.
 */
class ForgotPasswordButtonLabel(
    val strings: ErrorMessages,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            // Skipping exits before tracing begins, so no trace event is left open on this path.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(94616628, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:950)")
        }
        Text(text = strings.select("¿Olvidaste tu contraseña?", "Forgot your password?"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
