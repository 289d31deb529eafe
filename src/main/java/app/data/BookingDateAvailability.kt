/*
 * Serializable record of whether a given event date is available.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class BookingDateAvailability(
    val eventDate: String,
    val available: Boolean,
)
