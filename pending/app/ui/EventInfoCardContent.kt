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

import c1.cv
import c1.f_2
import c1.n4_2
import c1.p30
import c1.wm

class EventInfoCardContent(
    private val strings: ErrorMessages,
    private val booking: DashboardBooking,
    private val location: String
) {
    @Composable
    fun ColumnScope.content() {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.r(),
            horizontalAlignment = Alignment.u()
        ) {
            // Each row pairs a localized label with its value; strings.select picks the Spanish or
            // English text.
            InfoRow(
                icon = n4_2.a(u0.a_2.c_2.a),
                label = strings.select("Tipo de evento", "Event type"),
                value = eventTypeLabel(booking, strings)
            )
            InfoRow(
                icon = wm.a(u0.a_2.c_2.a),
                label = strings.select("Fecha", "Date"),
                value = formatEventDate(booking.eventDateText, strings)
            )
            InfoRow(
                icon = f_2.a(u0.a_2.c_2.a),
                label = strings.select("Duración", "Duration"),
                value = "${booking.durationHoursValue} ${strings.select("horas", "hours")}"
            )
            InfoRow(
                icon = cv.a(u0.a_2.c_2.a),
                label = strings.select("Invitados", "Guests"),
                value = booking.guestCountValue.toString()
            )
            // The dash stands in for a blank location so the row never renders an empty value.
            InfoRow(
                icon = p30.a(u0.a_2.c_2.a),
                label = strings.select("Lugar", "Location"),
                value = if(location.isBlank()) "—" else location,
                false
            )
        }
    }
}
