package usecase

import app.data.BookingRepositoryApi
import app.domain.Booking

/** The booking request's calls: the date check and the submit. */
class BookingUseCases(private val repository: BookingRepositoryApi) {
    /**
     * Both calls go straight to the repository and add no rule of their own.
     */
    suspend fun isDateAvailable(date: String): Boolean = repository.isDateAvailable(date)
    suspend fun createBooking(booking: Booking) = repository.createBooking(booking)
}
