/*
 * Renders the caption of a button that leads to sign in, from Spanish and English texts passed to
 * strings.select.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class GoToSignInButtonLabel(
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.select("Ir al inicio de sesión", "Go to sign in"))
    }
}
