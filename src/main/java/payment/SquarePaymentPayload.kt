/*
 * Holds a booking's card payment fields for kotlinx serialization, always encoding the default
 * paymentMethod and paymentOption values even when left unchanged.
 */
package payment

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental serialization API, so this opt-in is required to use it.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SquarePaymentPayload(
    val bookingId: String,
    val sourceId: String,
    val verificationToken: String,
    @EncodeDefault val paymentMethod: String = "card",
    val requestId: String,
    val termsVersion: String? = null,
    @EncodeDefault val paymentOption: String = "scheduled",
    val paymentAuthorization: String,
)
