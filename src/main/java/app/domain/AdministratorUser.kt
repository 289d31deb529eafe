/*
 * Serializable administrator account: identity, contact details, and flags for activity, current
 * user and pending invitation.
 */
package app.domain

import kotlinx.serialization.Serializable

@Serializable
data class AdministratorUser(
    val id: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String? = null,
    val isActive: Boolean = true,
    val isCurrentUser: Boolean = false,
    val invitationPending: Boolean = false,
    val invitationResendAvailableAt: String? = null,
)
