/*
 * Serializable request body for creating a payment authorization. Because of @EncodeDefault,
 * paymentOption is written out even when it keeps its default.
 */
package payment

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CreatePaymentAuthorizationPayload(
    val bookingId: String,
    val requestId: String,
    @EncodeDefault
    val paymentOption: String = "scheduled",
)
