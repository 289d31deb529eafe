package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Properties with a default value are optional when decoding and are left out when encoding
// while they still hold that default.
@Serializable
data class Booking(
    val id: String? = null,
    val eventType: EventType,
    val eventName: String? = null,
    val eventDate: String,
    @SerialName("eventDurationHours") val durationHours: Int,
    val guestCount: Int,
    val venueName: String? = null,
    val street: String,
    val city: String,
    val zip: String,
    val servicePackage: ServicePackage,
    val preferences: String? = null,
    val hasAllergies: Boolean,
    val allergies: String? = null,
    val hasMedicalRestrictions: Boolean,
    val medicalRestrictions: String? = null,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val locale: String,
    val smsConsent: Boolean = false,
    val smsConsentAt: String? = null,
    val clientNotes: String? = null,
    val status: BookingStatus = BookingStatus.NEW,
)
