package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.we0

internal object Lambda7 {
    @Composable
    operator fun invoke() {
        // The null contentDescription means screen readers ignore this border-tinted icon.
        Icon(
            we0.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
