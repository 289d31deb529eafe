package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.ae0

internal object Lambda5 {
    @Composable
    operator fun invoke() {
        // No modifier is given, so Icon uses its default size; the tint is getBorderColor.
        Icon(
            ae0.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
