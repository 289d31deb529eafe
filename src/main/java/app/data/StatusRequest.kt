/*
 * Serializable pairing of a BookingStatus with internal notes, which may be null.
 */
package app.data

import app.domain.BookingStatus
import kotlinx.serialization.Serializable

@Serializable
data class StatusRequest(
    val status: BookingStatus,
    val internalNotes: String?,
)
