package app.domain

/**
 * Represents an inactive user and their contact details.
 */
data class InactiveUser(
    val id: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String? = null
)
