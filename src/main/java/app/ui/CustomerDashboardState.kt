/*
 * Immutable dashboard screen snapshot: loading flag, bookings list, selected booking and error
 * code.
 */
package app.ui

import app.domain.DashboardBooking

data class CustomerDashboardState(
    val loading: Boolean = true,
    val bookings: List<DashboardBooking> = emptyList(),
    val selected: DashboardBooking? = null,
    val error: String? = null
)
