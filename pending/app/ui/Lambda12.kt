package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.p30

/**
 * The icon is 28dp, larger than the 25dp used by its sibling boxed icons, and the Box aligns it
 * with a2.c_2.a.i().
 */
internal object Lambda12 {
    @Composable
    operator fun invoke() {
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    p30.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
