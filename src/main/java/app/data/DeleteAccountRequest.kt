/*
 * Serializable request body carrying the password needed to delete an account.
 */
package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenbelia.app.data.DeleteAccountRequest")
data class DeleteAccountRequest(
    val password: String
)
