/*
 * Renders the create-account button caption by passing its Spanish and English texts to
 * strings.select.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class CreateAccountButtonLabel(
    val strings: ErrorMessages,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.select("Crear cuenta", "Create account"))
    }
}
