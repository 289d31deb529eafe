/*
 * Renders a button label for the auth form: while the state reports loading it shows an activity
 * indicator with a processing caption, and otherwise a caption chosen by the auth mode.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ButtonLabelContent(
    val strings: ErrorMessages,
    val mode: AuthMode,
    val state: State<AsyncUiState>,
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Loading takes priority over the mode, so no mode caption appears while processing.
        if (authUiState(state).isLoading) {
            ButtonActivityIndicator(strings.select("Procesando…", "Processing…"))
        } else {
            Text(
                text =
                    when (mode) {
                        AuthMode.Login -> strings.select("Iniciar sesión", "Sign in")
                        AuthMode.Register -> strings.select("Crear cuenta", "Create account")
                        AuthMode.Recover -> strings.select("Enviar enlace", "Send link")
                        AuthMode.Update -> strings.select("Guardar contraseña", "Save password")
                    },
            )
        }
    }
}
