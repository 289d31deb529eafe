/*
 * Pairs an event date with the progress of its availability check.
 */
package app.ui

data class DateAvailabilityUiState(
    val eventDate: String? = null,
    val status: DateAvailabilityStatus = DateAvailabilityStatus.IDLE,
)

enum class DateAvailabilityStatus { IDLE, CHECKING, AVAILABLE, UNAVAILABLE, FAILED }
