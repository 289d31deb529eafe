/*
 * Renders the inside of a row-based add-card button: a payment icon, a bold label in Spanish or
 * English, then a stretching spacer and a forward arrow. The caller passes its RowScope in so this
 * content can use row-only modifiers.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AddCardButtonContent(
    private val messages: ErrorMessages
) {
    @Composable
    operator fun invoke(button: RowScope) {
        // A null content description marks the icon as decorative, because the text beside it
        // already labels the button.
        Icon(Icons.Filled.Payment, null)
        Spacer(Modifier.width(10.dp))
        Text(
            messages.select("Agregar tarjeta", "Add card"),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Modifier.weight exists only inside RowScope, so with(button) borrows the caller's scope.
        // Weight 1 takes all the leftover width, which pins the arrow to the trailing edge.
        Spacer(with(button) { Modifier.weight(1.0f) })
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
    }
}
