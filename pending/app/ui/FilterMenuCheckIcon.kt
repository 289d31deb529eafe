package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.b3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c1.rb_2

private class FilterMenuCheckIcon(
    private val checked: Boolean
) {
    @Composable
    fun renderCheckIcon() =
        Box(b3_2.w(Modifier, 24.dp), contentAlignment = a2.c_2.a.i()) {
            if (checked) {
                // Decorative, so no content description is given.
                Icon(rb_2.a(u0.a_2.c_2.a), null, tint = accentSoft)
            }
        }
}
