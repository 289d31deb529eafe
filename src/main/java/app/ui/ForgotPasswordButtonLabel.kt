/*
 * Renders the forgot-password button caption by passing its Spanish and English texts to
 * strings.select and showing the result.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ForgotPasswordButtonLabel(
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.select("¿Olvidaste tu contraseña?", "Forgot your password?"))
    }
}
