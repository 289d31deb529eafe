package app.source

import app.domain.DashboardBooking

/** The booking lists of the dashboards and the administrator's booking updates. */
interface DashboardDataSource {
    suspend fun mine(): List<DashboardBooking>
    suspend fun allForAdmin(): List<DashboardBooking>
    suspend fun updateAsAdmin(item: DashboardBooking): DashboardBooking
    suspend fun reopenPayment(item: DashboardBooking): DashboardBooking
}
