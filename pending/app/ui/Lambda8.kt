package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import c1.s30

/**
 * This renders the same s30 icon and border tint as Lambda3.
 */
internal object Lambda8 {
    @Composable
    operator fun invoke() {
        Icon(
            s30.a(u0.a_2.c_2.a),
            contentDescription = null,
            tint = getBorderColor(),
        )
    }
}
