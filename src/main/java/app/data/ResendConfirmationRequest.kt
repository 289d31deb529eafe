package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ResendConfirmationRequest(val email: String)
