/*
 * Serializable authorization reply with its expiry, amount and currency.
 */
package payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAuthorizationResponse(
    val paymentAuthorization: String,
    val expiresAt: String,
    val amount: Double,
    val currency: String,
)
