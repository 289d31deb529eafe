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
 * Fixed label for the button that leads back to the sign-in form; it depends only on the chosen
 * language.
 */
class GoToSignInButtonLabel(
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
            traceEventStart(607463071, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:944)")
        }
        Text(text = strings.select("Ir al inicio de sesión", "Go to sign in"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
