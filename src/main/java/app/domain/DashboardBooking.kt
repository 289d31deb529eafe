/*
 * Holds one booking for dashboard display, with its event, venue, service, client contact and
 * payment fields. It is read and written through kotlinx.serialization. Computed getters derive a
 * deposit that defaults to zero, an amount still owed that never goes below zero, and a numeric
 * progress rank for the status.
 */
package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class has a fixed serial name, and durationHours uses the key eventDurationHours. Properties
 * with defaults may be missing from the input and then take those defaults.
 */
@Serializable
@SerialName("com.zenbelia.app.domain.DashboardBooking")
data class DashboardBooking(
    val id: String,
    val createdAt: String,
    val userId: String? = null,

    val status: BookingStatus,
    val eventType: EventType,
    val eventName: String? = null,
    val eventDate: String,
    @SerialName("eventDurationHours")
    val durationHours: Int,
    val guestCount: Int,

    val venueName: String? = null,
    val street: String? = null,
    val city: String,
    val zip: String? = null,
    val spaceType: String? = null,
    val accessNotes: String? = null,

    val servicePackage: ServicePackage,
    val alcoholProvider: String? = null,
    val styleTags: List<String> = emptyList(),

    val preferences: String? = null,
    val hasAllergies: Boolean = false,
    val allergies: String? = null,
    val hasMedicalRestrictions: Boolean = false,
    val medicalRestrictions: String? = null,

    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String? = null,
    val source: String? = null,
    val clientNotes: String? = null,
    val locale: String = "es",
    val smsConsent: Boolean = false,

    val internalNotes: String? = null,
    val quotedPrice: Double? = null,
    val paymentAmountDue: Double? = null,
    val depositReceived: Double? = null,
    val lateFeeReceived: Double = 0.0,
    val paymentDueDate: String? = null,
    val balance: Double? = null,
    val lateFeeDue: Double = 0.0,
    val amountDueNow: Double? = null,
    val paymentStatus: PaymentStatus = PaymentStatus.unpaid,
    val squarePaymentId: String? = null,
    val paidAt: String? = null,
    val currency: String = "USD",
    val squareEnvironment: String = "sandbox",
    val paymentEnvironmentLocked: Boolean = false,
    val cashDiscountApplied: Double? = null
) {
    // A null deposit counts as 0.0. For example, with quotedPrice 500 and no balance,
    // amountDueClamped is 500. A stored balance, even 0.0, is used instead of that difference.
    val depositReceivedOrZero: Double get() = depositReceived ?: 0.0

    // Uses the stored balance when present, otherwise quoted price minus deposit; never negative.
    val amountDueClamped: Double get() = (balance ?: ((quotedPrice ?: 0.0) - depositReceivedOrZero)).coerceAtLeast(0.0)

    // Progress rank of the booking status; statuses not listed rank 0.
    val statusRank: Int
        get() = when (status) {
            // A higher rank means the booking is further along, so completed bookings sort first
            // in descending order.
            BookingStatus.completed -> 5
            BookingStatus.confirmed -> 4
            BookingStatus.quoted -> 3
            // No status ranks 2. inReview still ranks above every unlisted status.
            BookingStatus.inReview -> 1
            else -> 0
        }
}
