/*
 * Serializable email-and-password pair, visible only within its module.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
internal data class LoginRequest(
    val email: String,
    val password: String,
)
