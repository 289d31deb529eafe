/*
 * Holds a serializable account profile and copies each field unchanged into the domain
 * AccountProfile; a missing phoneNumber stays null.
 */
package app.data

import app.domain.AccountProfile
import kotlinx.serialization.Serializable

@Serializable
data class AccountProfileResponse(
    val id: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String? = null,
    val role: String,
) {
    fun toAccountProfile(): AccountProfile =
        AccountProfile(
            id = id,
            fullName = fullName,
            email = email,
            phoneNumber = phoneNumber,
            role = role,
        )
}
