/*
 * Serializable inactive-user record whose fields are copied unchanged into the domain
 * InactiveUser.
 */
package app.data

import app.domain.InactiveUser
import kotlinx.serialization.Serializable

@Serializable
data class InactiveUserResponse(
    val id: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String? = null
) {
    fun toDomain(): InactiveUser = InactiveUser(
        id = id,
        fullName = fullName,
        email = email,
        phoneNumber = phoneNumber
    )
}
