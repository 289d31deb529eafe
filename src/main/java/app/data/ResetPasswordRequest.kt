/*
 * Serializable holder for a user id, token and new password.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(val userId: String, val token: String, val newPassword: String)
