package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.yf0

object Icon23Lambda {
    @Composable
    fun renderIcon() {
        // The Box only supplies the a2.c_2.a.i() alignment around the icon.
        Box(contentAlignment = a2.c_2.a.i()) {
            Icon(
                imageVector = yf0.a(u0.a_2.c_2.a),
                contentDescription = null,
                modifier = Modifier.size(23.dp),
                tint = accentSoft
            )
        }
    }
}
