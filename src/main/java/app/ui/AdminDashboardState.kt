/*
 * Holds the admin dashboard's screen state as an immutable value. The filtered list, the status
 * summary and the change flag are computed getters, so each read derives them again from the
 * stored fields instead of caching them.
 */
package app.ui

import app.domain.AdminBookingLogic
import app.domain.BookingSort
import app.domain.BookingStats
import app.domain.BookingStatus
import app.domain.BookingStatusFilter
import app.domain.DashboardBooking
import app.domain.InactiveUser

/**
 * Admin dashboard state (search/filter/sort, summary counts).
 */
data class AdminDashboardState(
    val loading: Boolean = true,
    val authorized: Boolean = false,
    val bookings: List<DashboardBooking> = emptyList(),
    val selected: DashboardBooking? = null,
    val originalBooking: DashboardBooking? = null,
    val originalStatus: BookingStatus? = null,
    val search: String = "",
    val filter: BookingStatusFilter = BookingStatusFilter.ALL,
    val sort: BookingSort = BookingSort.CREATED_DESC,
    val saving: Boolean = false,
    val saved: Boolean = false,
    val error: String? = null,
    val inactiveUsers: List<InactiveUser> = emptyList(),
    val reactivatingUserId: String? = null,
    val accountMessage: String? = null,
) {
    /**
     * Passes the full bookings list together with the current search, filter and sort, and
     * recomputes the result on every access.
     */
    val filteredBookings: List<DashboardBooking>
        get() = AdminBookingLogic.filterAndSort(bookings, search, filter, sort)

    /**
     * Counts across all bookings, not filteredBookings, so the totals ignore search and filter.
     */
    val summary: BookingStats
        get() = AdminBookingLogic.countByStatus(bookings)

    val filterValue: BookingStatusFilter get() = filter

    /**
     * False when nothing is selected; otherwise it compares the selection with originalBooking
     * using equals.
     */
    val hasChanges: Boolean
        get() = selected != null && selected != originalBooking
}
