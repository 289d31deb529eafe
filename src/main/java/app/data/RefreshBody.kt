/*
 * Serializable module-internal body carrying a single refresh token string.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshBody(val refreshToken: String)
