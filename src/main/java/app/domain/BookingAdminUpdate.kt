/*
 * Serializable admin edit to a booking: status is required, money and notes fields are optional,
 * and the environment defaults to "sandbox".
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable
data class BookingAdminUpdate(
    val status: BookingStatus,
    val quotedPrice: Double? = null,
    val paymentAmountDue: Double? = null,
    val depositReceived: Double? = null,
    val internalNotes: String? = null,
    val squareEnvironment: String = "sandbox",
)
