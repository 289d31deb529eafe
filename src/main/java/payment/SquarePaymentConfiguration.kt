package payment

import kotlinx.serialization.Serializable

/**
 * Square payment configuration
 */
@Serializable
data class SquarePaymentConfiguration(
    val environment: String,
    val applicationId: String,
    val locationId: String,
    val isRealPayment: Boolean,
    val amount: Double,
    val currency: String
)
