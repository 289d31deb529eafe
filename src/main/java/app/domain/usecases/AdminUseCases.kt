package app.domain.usecases

import app.domain.DashboardBooking
import app.source.DashboardDataSource

/** The dashboards' booking steps: the customer's own list and the administrator's list and updates. */
class AdminUseCases(private val source: DashboardDataSource) {
    suspend fun mine(): List<DashboardBooking> = source.mine()
    suspend fun loadBookings(): List<DashboardBooking> = source.allForAdmin()
    suspend fun updateBooking(booking: DashboardBooking): DashboardBooking = source.updateAsAdmin(booking)
    suspend fun reopenPayment(booking: DashboardBooking): DashboardBooking = source.reopenPayment(booking)
}
