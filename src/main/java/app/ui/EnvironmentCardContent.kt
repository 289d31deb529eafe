/*
 * Builds a card showing which Square payment environment a booking uses, plus companion helpers
 * that change or inspect that environment. Content chooses its title and description from the
 * environment string and adds a lock notice when booking.paymentEnvironmentLocked is set. The
 * companion functions work only on their arguments: updateSandbox hands withSandboxEnvironment to
 * the view model's updateSelectedBooking, and setNonProductionFlag writes into a MutableState
 * shared with whoever passes it in.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.domain.DashboardBooking

class EnvironmentCardContent(
    val errorMessages: ErrorMessages,
    val booking: DashboardBooking,
    val environment: String,
    val viewModel: AdminDashboardViewModel,
    val nonProductionState: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // One spacing value drives both the gap between the column's children and the spacer
        // between the icon and its text, so changing it moves both.
        val spacing = 10.dp
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.VerifiedUser, contentDescription = null, tint = AccentColor)
                Spacer(Modifier.width(spacing))
                Column {
                    Text(
                        text = if (environment == "production") {
                            // Only the production title goes through select; the sandbox label is
                            // one fixed string for both language variants.
                            errorMessages.select("Square Producción", "Square Production")
                        } else {
                            "Square Sandbox"
                        },
                        color = PrimaryTextColor,
                        fontWeight = FontWeight.Bold
                    )
                    val description = if (environment == "production") {
                        errorMessages.select("Los pagos serán cargos reales.", "Payments will be real charges.")
                    } else {
                        errorMessages.select("Los pagos serán únicamente de prueba.", "Payments will be test-only.")
                    }
                    Text(
                        text = description,
                        color = SecondaryTextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // This note is shown whatever the environment, unlike the title and description above.
            Text(
                text = errorMessages.select(
                    "Sandbox solo está disponible en desarrollo local.",
                    "Sandbox is available only in local development."
                ),
                color = SecondaryTextColor,
                style = MaterialTheme.typography.bodySmall
            )
            // The lock notice depends only on paymentEnvironmentLocked, independent of which environment is
            // set.
            if (booking.paymentEnvironmentLocked) {
                Text(
                    text = errorMessages.select(
                        "Ambiente bloqueado porque ya se inició un pago.",
                        "Environment locked because a payment has already started."
                    ),
                    color = Color(0xFFD7A78F),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    companion object {
        /**
         * The lambda passed to updateSelectedBooking maps the old booking to a copy whose
         * squareEnvironment is "sandbox", whatever value it had before.
         */
        fun updateSandbox(viewModel: AdminDashboardViewModel) {
            // The booking is replaced through the view model rather than mutated, so the change
            // goes through updateSelectedBooking.
            viewModel.updateSelectedBooking { old -> withSandboxEnvironment(old) }
        }

        /**
         * copy keeps every other field of the booking and replaces only squareEnvironment.
         */
        fun withSandboxEnvironment(old: DashboardBooking): DashboardBooking = old.copy(squareEnvironment = "sandbox")

        /**
         * This only ever sets the flag to true and never back to false, so for a booking in
         * "production" the state keeps its previous value.
         */
        fun setNonProductionFlag(booking: DashboardBooking, nonProductionState: MutableState<Boolean>) {
            if (booking.squareEnvironment != "production") {
                nonProductionState.value = true
            }
        }
    }
}
