package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Icon20Lambda {
    @Composable
    fun renderIcon() {
        Box(contentAlignment = a2.c_2.a.i()) {
            // contentDescription is null, so accessibility services skip this icon as decorative.
            Icon(
                imageVector = w0.l_2.a(u0.a_2.a_3.b_2.a),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = accentDeep
            )
        }
    }
}
