package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import c1.k20
import c1.n4_2
import c1.s30
import c1.yl
import c1.za0

import app.domain.DashboardBooking

/**
 * Summary card body for one booking, listing package, preferences, allergies, medical restrictions
 * and client notes, each label picked through messages.select in Spanish or English.
 */
internal class AdminSummaryCardContent(
    private val messages: ErrorMessages,
    private val booking: DashboardBooking
) {
    @Composable
    fun Content(scope: ColumnScope) {
        val details = booking
        Column(Modifier.padding(horizontal = 18.dp, vertical = 8.dp)) {
            SummaryRow(
                icon = k20.a(u0.a_2.c_2.a),
                label = messages.select("Paquete", "Package"),
                value = servicePackageText(details.servicePackage, messages)
            )
            SummaryRow(
                icon = za0.a(u0.a_2.c_2.a),
                label = messages.select("Preferencias", "Preferences"),
                value = details.preferencesText ?: "—"
            )
            SummaryRow(
                icon = n4_2.a(u0.a_2.c_2.a),
                label = messages.select("Alergias", "Allergies"),
                value = if (details.hasAllergiesValue) details.allergies ?: "—"
                else messages.select("Ninguna", "None")
            )
            SummaryRow(
                icon = s30.a(u0.a_2.c_2.a),
                label = messages.select("Restricciones médicas", "Medical restrictions"),
                value = if (details.hasMedicalRestrictionsValue) details.medicalRestrictions ?: "—"
                else messages.select("Ninguna", "None")
            )
            // Client notes is the only row that passes false as the fourth argument to SummaryRow.
            SummaryRow(
                icon = yl.a(u0.a_2.c_2.a),
                label = messages.select("Notas del cliente", "Client notes"),
                value = details.clientNotesValue ?: "—",
                false
            )
        }
    }
}
