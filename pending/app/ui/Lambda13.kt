package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.k20

internal object Lambda13 {
    @Composable
    operator fun invoke() {
        // The icon is 25dp and accent-tinted inside a Box whose alignment comes from a2.c_2.a.i().
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    k20.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
