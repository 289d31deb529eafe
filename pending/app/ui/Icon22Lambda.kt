package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Icon22Lambda {
    @Composable
    fun renderIcon() {
        // The icon is centered by whatever alignment a2.c_2.a.i() returns; the Box exists only to
        // apply it.
        Box(contentAlignment = a2.c_2.a.i()) {
            Icon(
                imageVector = w0.l_2.a(u0.a_2.a_3.b_2.a),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = accentDeep
            )
        }
    }
}
