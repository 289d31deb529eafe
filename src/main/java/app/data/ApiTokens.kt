package app.data

import kotlinx.serialization.Serializable

/** The session the login and refresh calls return; role is "admin" for administrators. */
@Serializable
data class ApiTokens(
    val accessToken: String,
    val refreshToken: String,
    val userId: String,
    val role: String? = null,
)
