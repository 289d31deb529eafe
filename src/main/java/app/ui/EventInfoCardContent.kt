/*
 * Lists a booking's event details as five labelled InfoRow entries in a padded, top-aligned
 * column. Each label is picked from a Spanish and an English text through strings.select. Values
 * come from booking fields, from the eventTypeLabel and formatDate helpers, and from the location
 * string passed in separately from the booking.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.domain.DashboardBooking

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.LocationOn

/**
 * The location is supplied apart from the booking and is shown as given unless it is blank.
 */
class EventInfoCardContent(
    private val strings: ErrorMessages,
    private val booking: DashboardBooking,
    private val location: String
) {
    @Composable
    fun ColumnScope.content() {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InfoRow(
                icon = Icons.Default.AutoAwesome,
                label = strings.select("Tipo de evento", "Event type"),
                value = eventTypeLabel(booking, strings)
            )
            InfoRow(
                icon = Icons.Default.EventAvailable,
                label = strings.select("Fecha", "Date"),
                value = formatDate(booking.eventDate, strings)
            )
            // The number and the unit are joined with a space, so a durationHours of 4 shows as "4
            // hours" or "4 horas".
            InfoRow(
                icon = Icons.Default.AccessTime,
                label = strings.select("Duración", "Duration"),
                value = "${booking.durationHours} ${strings.select("horas", "hours")}"
            )
            InfoRow(
                icon = Icons.Default.Groups,
                label = strings.select("Invitados", "Guests"),
                value = booking.guestCount.toString()
            )
            // A blank location, including one of only spaces such as "  ", shows an em dash so the
            // row is not left empty. This row alone passes false positionally as a fourth InfoRow
            // argument.
            InfoRow(
                icon = Icons.Default.LocationOn,
                label = strings.select("Lugar", "Location"),
                value = if(location.isBlank()) "—" else location,
                false
            )
        }
    }
}
