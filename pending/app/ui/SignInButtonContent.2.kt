package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import c1.n_2

/**
 * Row content for the sign-in button: a 20 dp icon, a 9 dp gap, then the label.
 */
class SignInButtonContent(
    private val strings: ErrorMessages
) : @Composable RowScope.() -> Unit {
    @Composable
    @UiComposable

    override fun invoke(scope: RowScope) {
        // No content description is passed; the text label carries the meaning.
        Icon(n_2.a(u0.a_2.c_2.a), null, b3_2.w(Modifier, 20.dp))
        d3_2.a(b3_2.B(Modifier, 9.dp))
        Text(
            strings.select("Iniciar sesión", "Sign in"),
            fontWeight = FontWeight.Companion.o()
        )
    }
}
