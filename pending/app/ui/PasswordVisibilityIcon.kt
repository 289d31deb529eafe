package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import c1.p31
import c1.q31

/**
 * Picks the icon by visibility; contentDescription is null, so it carries no accessibility text.
 */
internal class PasswordVisibilityIcon(
    private val visible: Boolean
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = if (visible) q31.a(u0.a_2.c_2.a) else p31.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = borderColor
        )
    }
}
