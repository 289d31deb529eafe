package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import k1.s5_2

/**
 * Label for the main auth button: a busy indicator while the request runs, otherwise text chosen
 * by the current mode.
 */
class ButtonLabelContent(
    val strings: ErrorMessages,
    val mode: AuthMode,
    val state: s5_2<AsyncUiState>,
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Inputs unchanged: recomposition of this content can be skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            // For the RowScope lambda the mask is 17: bit 0 plus the scope's change bits; 16 means
            // nothing changed.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1755978703, changed, -1, "com.zenbelia.app.ui.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ZenbeLiaApp.kt:917)")
        }
        // The loading flag is read through the state holder, so a change in the async state
        // recomposes this label.
        if (authUiState(state).isLoading) {
            // Each branch uses its own replace group key so switching between loading and idle
            // replaces the content instead of mixing slot data.
            composer.startReplaceGroup(-1148238977)
            ButtonActivityIndicator(strings.select("Procesando…", "Processing…"))
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1148117798)
            Text(
                text =
                    when (mode) {
                        AuthMode.Login -> strings.select("Iniciar sesión", "Sign in")
                        AuthMode.Register -> strings.select("Crear cuenta", "Create account")
                        AuthMode.Recover -> strings.select("Enviar enlace", "Send link")
                        AuthMode.Update -> strings.select("Guardar contraseña", "Save password")
                    },
            )
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
