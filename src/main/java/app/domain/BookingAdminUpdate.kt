package app.domain

import kotlinx.serialization.Serializable

/**
 * Admin edit payload; the nullable amounts and notes may be omitted, and squareEnvironment falls
 * back to "sandbox".
 */
@Serializable
data class BookingAdminUpdate(
    val status: BookingStatus,
    val quotedPrice: Double?,
    val paymentAmountDue: Double?,
    val depositReceived: Double?,
    val internalNotes: String?,
    val squareEnvironment: String = "sandbox",
)
