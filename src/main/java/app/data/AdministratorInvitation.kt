/*
 * Holds a full name, email and nullable phone number as a kotlinx-serializable record.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class AdministratorInvitation(
    val fullName: String,
    val email: String,
    val phoneNumber: String?,
)
