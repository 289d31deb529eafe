package app.data

import app.domain.Booking

interface BookingRepositoryApi {
    suspend fun mine(): List<Booking>
    suspend fun isDateAvailable(date: String): Boolean
    suspend fun createBooking(booking: Booking)
}
