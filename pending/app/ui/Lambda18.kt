package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object Lambda18 {
    @Composable
    operator fun invoke() {
        // There is no size modifier, so the icon uses Icon's default. It is the only one tinted
        // with getAccentDeep.
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    w0.l_2.a(u0.a_2.a_3.b_2.a),
                    contentDescription = null,
                    tint = getAccentDeep(),
                )
            },
        )
    }
}
