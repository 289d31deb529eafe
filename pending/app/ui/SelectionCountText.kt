package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

import g3.o0_2

/**
 * Shows how many administrators are in the current state. The number updates on recomposition when
 * the state value changes.
 */
class SelectionCountText(
    val state: State<AdministratorAccessState>
) {
    @Composable
    fun Content() {
        Box(contentAlignment = a2.c_2.a.i()) {
            Text(
                text = state.value.administrators.size.toString(),
                color = inkColor(),
                fontSize = 11.sp,
                fontWeight = o0_2.b.c()
            )
        }
    }
}
