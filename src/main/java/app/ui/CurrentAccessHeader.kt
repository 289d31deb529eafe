/*
 * Draws a full-width header row with a bold localized section label on the left and a small
 * circular badge on the right. AdministratorCountText renders the badge's contents from the same
 * access state holder, so the badge follows that state while the label text is fixed.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CurrentAccessHeader(
    private val errorMessages: ErrorMessages,
    private val stateHolder: State<AdministratorAccessState>
) {
    @Composable
    fun Content() {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The label takes a weight of 1, so it absorbs all the width the 30 dp badge leaves,
            // which keeps the badge at the row's end.
            Text(
                errorMessages.localized("ACCESOS ACTUALES", "CURRENT ACCESS"),
                Modifier.weight(1.0f),
                color = DialogColors.headerText(),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.3.sp
            )
            Surface(Modifier.size(30.dp), shape = CircleShape, color = DialogColors.badgeBackground()) {
                AdministratorCountText(stateHolder).Content()
            }
        }
    }
}
