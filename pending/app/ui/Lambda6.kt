package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.yl

/**
 * This renders the same yl icon and border tint as Lambda2.
 */
internal object Lambda6 {
    @Composable
    operator fun invoke() {
        Icon(
            yl.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
