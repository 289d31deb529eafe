package payment

import kotlinx.serialization.Serializable

/** The backend's answer to a charge; success false is a declined payment. */
@Serializable
data class CompletedPayment(
    val success: Boolean,
    val paymentId: String? = null,
)
