package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.k20

object Icon25Lambda {
    @Composable
    fun renderIcon() {
        // The alignment comes from a2.c_2.a.i(), shared by all four icon lambdas.
        Box(contentAlignment = a2.c_2.a.i()) {
            Icon(
                imageVector = k20.a(u0.a_2.c_2.a),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = accentSoft
            )
        }
    }
}
