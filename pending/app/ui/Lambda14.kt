package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.m01

internal object Lambda14 {
    @Composable
    operator fun invoke() {
        // The structure matches Lambda11 and Lambda13 except for the m01 vector.
        Box(
            contentAlignment = a2.c_2.a.i(),
            content = {
                Icon(
                    m01.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp),
                    tint = getAccentSoft(),
                )
            },
        )
    }
}
