package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.yl

internal object Lambda2 {
    @Composable
    operator fun invoke() {
        // The tint is getBorderColor, which sets it apart from the accent-tinted icons.
        Icon(
            yl.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
