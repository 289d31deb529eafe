package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.n4_2

/**
 * The Box aligns its content with a2.c_2.a.i(). The icon is fixed at 25dp with no padding of its
 * own.
 */
internal object Lambda11 {
    @Composable
    operator fun invoke() {
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    n4_2.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
