/*
 * Shows one localized hint that depends on a booking's status change. When
 * AdminBookingLogic.needsReason reports that moving from the original to the updated status needs
 * a reason, the hint says a reason is required. Otherwise it says only the administrator team can
 * see these notes.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.domain.AdminBookingLogic
import app.domain.DashboardBooking

internal class StatusNoteText(
    private val original: DashboardBooking,
    private val updated: DashboardBooking,
    private val messages: ErrorMessages
) {
    @Composable
    fun Content() {
        Text(
            if (AdminBookingLogic.needsReason(
                    original.status,
                    updated.status
                )
            ) messages.select(
                "El motivo es obligatorio para este cambio de estado.",
                "A reason is required for this status change."
            ) else messages.select(
                "Solo el equipo administrador puede ver estas notas.",
                "Only the administrator team can see these notes."
            )
        )
    }
}
