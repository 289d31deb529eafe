/*
 * Serializable full name and phone number, where the phone cannot be null, unlike in
 * AdministratorInvitation.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val fullName: String,
    val phoneNumber: String,
)
