/*
 * Hands its strings and booking to BookingActions from inside a ColumnScope extension composable.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import app.domain.DashboardBooking

class ActionCardContent(
    private val strings: ErrorMessages,
    private val booking: DashboardBooking
) {
    @Composable
    fun ColumnScope.content() {
        BookingActions(strings, booking)
    }
}
