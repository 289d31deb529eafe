/*
 * Serializable request pairing a user id with an email confirmation token.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmEmailRequest(
    val userId: String,
    val token: String,
)
