/*
 * Shows a banner telling the user whether this payment will be a real charge or a test, decided by
 * the booking's squareEnvironment string. A verified-user icon sits beside two stacked texts: a
 * bold uppercase title and a smaller explanation. Each text is picked first by environment and
 * then by language through ErrorMessages.select.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.domain.DashboardBooking

internal class PaymentModeContent(
    private val booking: DashboardBooking,
    private val strings: ErrorMessages,
) {
    @Composable
    fun RenderContent() {
        // Only the exact string "production" counts as real. Any other value, such as "sandbox" or
        // "Production" with different casing, falls through to the test-mode texts.
        val isProduction = booking.squareEnvironment == "production"

        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon uses the accent color, the title the card color and the explanation the
            // border color, giving three distinct tones.
            Icon(
                imageVector = Icons.Filled.VerifiedUser,
                contentDescription = null,
                tint = PaymentDrawerAccentColor,
            )
            Spacer(Modifier.width(10.dp))
            Column {
                // Both arguments to select come from the same isProduction check, so the Spanish
                // and English candidates always describe the same mode.
                Text(
                    text = strings.select(
                        if (isProduction) "PAGO REAL" else "MODO DE PRUEBA",
                        if (isProduction) "REAL PAYMENT" else "TEST MODE",
                    ),
                    color = PaymentDrawerCardColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge,
                )
                // The explanation follows the same environment test as the title, so the heading
                // and its sentence never disagree.
                Text(
                    text = strings.select(
                        if (isProduction) "Tu m\u00e9todo de pago recibir\u00e1 un cargo real." else "No se realizar\u00e1 ning\u00fan cargo real.",
                        if (isProduction) "Your payment method will be charged." else "No real charge will be made.",
                    ),
                    color = PaymentDrawerBorderColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
