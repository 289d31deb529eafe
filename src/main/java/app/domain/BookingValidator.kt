/*
 * Checks a booking draft against per-step field rules and reports failing fields by name; validate
 * merges all four steps while validateStep checks one, so each form step and the whole draft use
 * the same rules.
 */
package app.domain

import java.time.LocalDate

/** Returns the names of invalid fields, per booking form step (0 = event, 1 = venue, 2 = service, 3 = contact). */
object BookingValidator {
    private val emailOk = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")

    /**
     * Runs steps 0 through 3 and merges their failures; an empty set means the whole draft passes.
     */
    fun validate(d: BookingDraft): Set<String> = (0..3).flatMap { validateStep(d, it) }.toSet()

    fun validateStep(d: BookingDraft, i: Int): Set<String> {
        val out = mutableSetOf<String>()
        // An index outside 0..3 matches no branch and returns an empty set.
        when (i) {
            0 -> {
                if (d.eventType == null) out.add("event_type")
                // A trimmed name of 1 character fails and 2 passes.
                if (d.eventType == EventType.other && d.eventName.trim().length !in 2..120) out.add("event_name")
                val date = runCatching { LocalDate.parse(d.eventDate) }.getOrNull()
                // An unparseable date becomes null and fails; today passes, since only earlier
                // dates are rejected.
                if (date == null || date.isBefore(LocalDate.now())) out.add("event_date")
                if (d.durationHours == null || d.durationHours !in 4..24) out.add("event_duration_hours")
                if (d.guestCount == null || d.guestCount !in 1..5000) out.add("guest_count")
            }
            1 -> {
                if (d.venueName.length > 120) out.add("venue_name")
                if (d.street.trim().length !in 3..180) out.add("street")
                if (d.city.trim().length !in 2..100) out.add("city")
                // Exactly five digits are required, so "9021" or "12345-6789" fails.
                if (!(d.zip.length == 5 && d.zip.all { it.isDigit() })) out.add("zip")
            }
            2 -> {
                if (d.servicePackage == null) out.add("service_package")
                if (d.preferences.length > 2000) out.add("preferences")
                if (d.hasAllergies && d.allergies.trim().length !in 2..2000) out.add("allergies")
                if (d.hasMedicalRestrictions && d.medicalRestrictions.trim().length !in 2..2000) out.add("medical_restrictions")
            }
            3 -> {
                if (d.firstName.trim().length !in 2..80) out.add("first_name")
                if (d.lastName.trim().length !in 2..80) out.add("last_name")
                if (!emailOk.matches(d.email.trim())) out.add("email")
                if (!(d.phone.length == 10 && d.phone.all { it.isDigit() })) out.add("phone")
                if (d.clientNotes.length > 2000) out.add("client_notes")
            }
        }
        return out
    }
}
