/*
 * Holds a booking form that is filled in step by step and turns it into a Booking request. Its
 * fields start empty or null, so a partly filled draft can be stored. Call toBookingRequest only
 * once eventType, durationHours, guestCount and servicePackage are set, because requireNotNull
 * throws IllegalArgumentException for any that is still null.
 */
package app.domain

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a draft whose data leaves out
 * any field.
 */
@Serializable
data class BookingDraft(
    var eventType: EventType? = null,
    var eventName: String = "",
    var eventDate: String = "",
    var durationHours: Int? = null,
    var guestCount: Int? = null,
    var venueName: String = "",
    var street: String = "",
    var city: String = "",
    var zip: String = "",
    var servicePackage: ServicePackage? = null,
    var preferences: String = "",
    var hasAllergies: Boolean = false,
    var allergies: String = "",
    var hasMedicalRestrictions: Boolean = false,
    var medicalRestrictions: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var emailConsent: Boolean = false,
    var clientNotes: String = "",
) {
    /** Builds the booking request, trimming text and dropping blank optional fields. */
    fun toBookingRequest(locale: String): Booking {
        // Some text is kept only when its flag or type matches. For example, filled-in allergies
        // are dropped when hasAllergies is false, and eventName is dropped unless eventType is
        // other. The phone keeps only its digits, so "+1 (555) 010-2000" becomes "15550102000".
        // eventDate is passed on without trimming.
        return Booking(
            eventType = requireNotNull(eventType),
            eventName = eventName.trim().takeIf { eventType == EventType.other && it.isNotEmpty() },
            eventDate = eventDate,
            durationHours = requireNotNull(durationHours),
            guestCount = requireNotNull(guestCount),
            venueName = venueName.trim().takeIf { it.isNotEmpty() },
            street = street.trim(),
            city = city.trim(),
            zip = zip.trim(),
            servicePackage = requireNotNull(servicePackage),
            preferences = preferences.trim().takeIf { it.isNotEmpty() },
            hasAllergies = hasAllergies,
            allergies = allergies.trim().takeIf { hasAllergies && it.isNotEmpty() },
            hasMedicalRestrictions = hasMedicalRestrictions,
            medicalRestrictions = medicalRestrictions.trim().takeIf { hasMedicalRestrictions && it.isNotEmpty() },
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email.trim(),
            phone = phone.filter { it.isDigit() },
            locale = locale,
            clientNotes = clientNotes.trim().takeIf { it.isNotEmpty() },
        )
    }
}
