package app.domain

import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Represents a payment receipt.
 */
@Serializable
data class PaymentReceipt(
    val id: String,
    val bookingId: String,
    val paymentId: String,
    val amount: Double,
    val currency: String,
    val paymentMethod: String,
    val paidAt: String,  // ISO 8601 timestamp
    val customerName: String,
    val customerEmail: String,
    val eventName: String,
    val eventDate: String
) {
    /**
     * Date portion of paidAt in the given zone.
     * Parsed from ISO 8601 timestamp.
     */
    fun paidDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
        Instant.parse(paidAt).atZone(zone).toLocalDate()
}
