package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Row content for the sign-in button: a 20 dp icon, a 9 dp gap, then the label.
 */
class SignInLinkButtonContent(
    private val strings: ErrorMessages
) {
    @Composable
    fun invoke(scope: RowScope) {
        // No content description is passed; the text label carries the meaning.
        Icon(Icons.Default.AccountCircle, null, Modifier.size(20.dp))
        Spacer(Modifier.width(9.dp))
        Text(
            strings.select("Iniciar sesión", "Sign in"),
            fontWeight = FontWeight.SemiBold
        )
    }
}
