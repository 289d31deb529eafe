/*
 * Lays out the create-account button's row: a person-add icon, an 8 dp gap, then the bold
 * localized label.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class CreateAccountButtonContent(
    val errorMessages: ErrorMessages
) {
    @Composable
    fun content(scope: RowScope) {
        // The icon has no content description, so accessibility services read only the label text
        // that follows it.
        Icon(Icons.Default.PersonAdd, null)
        Spacer(Modifier.width(8.dp))
        Text(errorMessages.localized("Crear una cuenta", "Create an account"), fontWeight = FontWeight.Bold)
    }
}
