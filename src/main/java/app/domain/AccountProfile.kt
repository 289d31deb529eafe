package app.domain

data class AccountProfile(
    val id: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String?,
    val role: String,
)
