/*
 * Builds the heading block for the administrators access list: a small spaced-out label, a large
 * bold title and a muted explanatory sentence stacked in a column. Each text comes from
 * messages.select, which is given a Spanish and an English variant of the same string.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AccessControlItemContent(
    private val messages: ErrorMessages,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // spacedBy(6.dp) puts 6 dp between neighbouring texts only, so the three texts get two 6
        // dp gaps and no outer padding.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = messages.select("CONTROL DE ACCESO", "ACCESS CONTROL"),
                color = accentSoft,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.4.sp,
            )
            Text(
                text = messages.select("Administradores", "Administrators"),
                fontSize = 31.sp,
                fontWeight = FontWeight.Bold,
            )
            // The 21 sp lineHeight keeps wrapped lines of this 15 sp body text evenly spaced.
            Text(
                text = messages.select(
                    "Invita únicamente a personas que deban consultar reservas, cotizaciones y pagos.",
                    "Only invite people who need access to bookings, quotes, and payments.",
                ),
                color = borderColor,
                fontSize = 15.sp,
                lineHeight = 21.sp,
            )
        }
    }
}
