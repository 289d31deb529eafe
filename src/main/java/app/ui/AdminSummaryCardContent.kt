/*
 * Renders a padded column of five labelled summary rows for one dashboard booking: package,
 * preferences, allergies, medical restrictions and client notes. Each label is chosen through
 * messages.select from a Spanish and an English form. Each value is read from the booking, or from
 * servicePackageText for the package. Missing text is shown as a dash. The rows are laid out in
 * their own Column rather than directly in the caller's scope.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.domain.DashboardBooking

internal class AdminSummaryCardContent(
    private val messages: ErrorMessages,
    private val booking: DashboardBooking
) {
    @Composable
    fun Content(scope: ColumnScope) {
        val details = booking
        Column(Modifier.padding(horizontal = 18.dp, vertical = 8.dp)) {
            SummaryRow(
                icon = Icons.Filled.LocalBar,
                label = messages.select("Paquete", "Package"),
                value = servicePackageText(details.servicePackage, messages)
            )
            // A null preferences value shows a dash, so the row never renders empty.
            SummaryRow(
                icon = Icons.Filled.NotificationsActive,
                label = messages.select("Preferencias", "Preferences"),
                value = details.preferences ?: "—"
            )
            // The flag decides first: an unset hasAllergies shows the localized None even when
            // allergy text exists. A set flag with null text shows a dash.
            SummaryRow(
                icon = Icons.Filled.AutoAwesome,
                label = messages.select("Alergias", "Allergies"),
                value = if (details.hasAllergies) details.allergies ?: "—"
                else messages.select("Ninguna", "None")
            )
            // Uses the same flag-first rule as allergies, keyed on hasMedicalRestrictions.
            SummaryRow(
                icon = Icons.Filled.Lock,
                label = messages.select("Restricciones médicas", "Medical restrictions"),
                value = if (details.hasMedicalRestrictions) details.medicalRestrictions ?: "—"
                else messages.select("Ninguna", "None")
            )
            // This last row is the only one that passes SummaryRow a fourth, positional argument,
            // false.
            SummaryRow(
                icon = Icons.Filled.Email,
                label = messages.select("Notas del cliente", "Client notes"),
                value = details.clientNotes ?: "—",
                false
            )
        }
    }
}
