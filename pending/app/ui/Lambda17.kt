package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object Lambda17 {
    @Composable
    operator fun invoke() {
        // The icon is 40dp inside a Box aligned with a2.c_2.a.i(). It is the largest of the boxed
        // icons.
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    c1.w11.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
