/*
 * Shows how many users the access state currently lists, as a small bold number centred in a box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class AdministratorCountText(
    val state: State<AdministratorAccessState>
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.Center) {
            // Reading state.value here makes the count recompose whenever the users list changes;
            // an empty list shows 0.
            Text(
                text = state.value.users.size.toString(),
                color = inkColor(),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
