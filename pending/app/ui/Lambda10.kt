package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.yl

internal object Lambda10 {
    @Composable
    operator fun invoke() {
        // This is the yl icon with the accent tint instead of the border tint used by Lambda2 and
        // Lambda6.
        Icon(
            yl.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getAccentSoft(),
        )
    }
}
