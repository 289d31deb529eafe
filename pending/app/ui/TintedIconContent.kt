package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TintedIconContent {
    @Composable
    operator fun invoke() {
        // Decorative icon tinted with the accent; 10dp padding around 22dp yields a 42dp
        // footprint.
        Icon(
            imageVector = c1.v0_2.a(u0.a_2.c_2.a),
            contentDescription = null,
            modifier = Modifier.padding(10.dp).size(22.dp),
            tint = accentSoft(),
        )
    }
}
