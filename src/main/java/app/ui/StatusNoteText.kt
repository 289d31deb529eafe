package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.domain.AdminBookingLogic
import app.domain.DashboardBooking

/**
 * Hint under the internal notes field, chosen by comparing the original and updated booking
 * statuses.
 */
internal class StatusNoteText(
    private val original: DashboardBooking,
    private val updated: DashboardBooking,
    private val messages: ErrorMessages
) {
    @Composable
    fun Content() {
        val details = updated
        val details2 = original
        val status = details.status
        val details3 = messages
        Text(
            if (AdminBookingLogic.needsReason(
                    details2.status,
                    status
                )
            ) details3.select(
                "El motivo es obligatorio para este cambio de estado.",
                "A reason is required for this status change."
            ) else details3.select(
                "Solo el equipo administrador puede ver estas notas.",
                "Only the administrator team can see these notes."
            )
        )
    }
}
