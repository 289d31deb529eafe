package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.s30

internal object Lambda3 {
    @Composable
    operator fun invoke() {
        // No modifier is given, so Icon uses its default size and no padding.
        Icon(
            s30.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
