package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BookingStatus {
    @SerialName("new") NEW,
    inReview,
    quoted,
    confirmed,
    completed,
    declined,
    canceled,
}
