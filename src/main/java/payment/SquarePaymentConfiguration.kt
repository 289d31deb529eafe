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
) {
    // The payment screens read these values under these names too.
    val applicationIdValue: String get() = applicationId
    val locationIdValue: String get() = locationId
    val currencyValue: String get() = currency
}
