/*
 * Calls the bookings HTTP API through ApiProvider, encoding and decoding JSON with its shared json
 * configuration.
 */
package app.data

import app.domain.Booking
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

class BookingRepository : BookingRepositoryApi {
    @Serializable
    data class DateAvailabilityResponse(
        val eventDate: String,
        val available: Boolean,
    )

    override suspend fun mine(): List<Booking> {
        /**
         * Sent with authentication, and the response body is decoded as a JSON array of Booking.
         */
        val response = ApiProvider.send("api/v1/bookings/mine", authenticated = true)
        return ApiProvider.json.decodeFromString(ListSerializer(Booking.serializer()), response)
    }

    override suspend fun isDateAvailable(date: String): Boolean {
        // Leaves authenticated at send's default, puts the date string into the query as given,
        // and returns only the available flag.
        val response = ApiProvider.send("api/v1/bookings/availability?eventDate=$date")
        return ApiProvider.json.decodeFromString(DateAvailabilityResponse.serializer(), response).available
    }

    override suspend fun createBooking(booking: Booking) {
        ApiProvider.send(
            "api/v1/bookings",
            method = "POST",
            body = ApiProvider.json.encodeToString(Booking.serializer(), booking),
            authenticated = ApiProvider.isLoggedIn,
        )
    }
}
