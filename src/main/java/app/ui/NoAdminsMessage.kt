/*
 * Renders a centered, full-width placeholder text in a muted color, with 28 dp of vertical
 * padding. ErrorMessages.localized chooses between its Spanish and English wording.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class NoAdminsMessage(
    private val errorMessages: ErrorMessages
) {
    @Composable
    fun Content() {
        Text(
            errorMessages.localized("No hay administradores disponibles.", "No administrators are available."),
            Modifier.fillMaxWidth().padding(vertical = 28.dp),
            color = DialogColors.mutedText(),
            textAlign = TextAlign.Center
        )
    }
}
