package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import c1.zn0

/**
 * Shows a 17 dp spinner while visible, otherwise an 18 dp icon chosen by count.
 */
internal class BookingBarContent(
    private val visible: Boolean,
    private val count: Int
) {
    @Composable
    fun Content() {
        Box(contentAlignment = a2.c_2.a.i()) {
            if (visible) {
                CircularProgressIndicator(
                    modifier = Modifier.size(17.dp),
                    color = accentDeep,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = if (count < 4) w0.l_2.a(u0.a_2.a_3.b_2.a) else zn0.a(u0.a_2.c_2.a),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = accentDeep
                )
            }
        }
    }
}
