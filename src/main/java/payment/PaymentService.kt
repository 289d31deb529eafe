/*
 * Wraps the three authenticated backend calls for a card payment: getting an authorization,
 * charging a card nonce and fetching a booking's payment configuration. Each call serializes its
 * payload with ApiProvider.json, sends it through ApiProvider.send and decodes the returned string
 * into the matching response type. charge also reads the terms version from PaymentStateHolder's
 * shared state, so it sends whatever beginPayment last stored, or null after reset.
 */
package payment

import app.data.ApiProvider

/** Square payment calls against the backend. */
class PaymentService {
    /**
     * Requests a payment authorization for a booking from the backend.
     */
    suspend fun authorize(
        bookingId: String,
        requestId: String,
    ): PaymentAuthorizationResponse {
        // A blank value here (empty or whitespace only) throws IllegalArgumentException before any
        // request is sent.
        require(!bookingId.isBlank() && !requestId.isBlank())
        val body =
            ApiProvider.json.encodeToString(
                CreatePaymentAuthorizationPayload.serializer(),
                CreatePaymentAuthorizationPayload(
                    bookingId = bookingId,
                    requestId = requestId,
                ),
            )
        val response =
            ApiProvider.send(
                path = "api/v1/payments/authorization",
                method = "POST",
                body = body,
                authenticated = true,
            )
        return ApiProvider.json.decodeFromString(PaymentAuthorizationResponse.serializer(), response)
    }

    /** Charges [bookingId] with the given Square card-nonce [sourceId]. */
    suspend fun charge(
        bookingId: String,
        sourceId: String,
        verificationToken: String,
        requestId: String,
        paymentAuthorization: String,
    ): CompletedPayment {
        // All five values must be non-blank; if one is blank, nothing is sent and
        // IllegalArgumentException is thrown.
        require(
            !bookingId.isBlank() &&
                !sourceId.isBlank() &&
                !verificationToken.isBlank() &&
                !requestId.isBlank() &&
                !paymentAuthorization.isBlank(),
        )
        // The terms version is not a parameter but is taken from the shared payment state at the
        // moment of the call.
        val body =
            ApiProvider.json.encodeToString(
                SquarePaymentPayload.serializer(),
                SquarePaymentPayload(
                    bookingId = bookingId,
                    sourceId = sourceId,
                    verificationToken = verificationToken,
                    requestId = requestId,
                    termsVersion = PaymentStateHolder.state.value.termsVersion,
                    paymentAuthorization = paymentAuthorization,
                ),
            )
        val response =
            ApiProvider.send(
                path = "api/v1/payments",
                method = "POST",
                body = body,
                authenticated = true,
            )
        val payment = ApiProvider.json.decodeFromString(CompletedPayment.serializer(), response)
        // A response that decodes but reports success as false becomes an IllegalStateException,
        // so callers only ever get a successful payment back.
        check(payment.success) { "Payment failed" }
        return payment
    }

    /**
     * Fetches the Square payment configuration for a booking.
     */
    suspend fun configuration(bookingId: String): SquarePaymentConfiguration {
        // The booking id is appended to the path as given, and no method is passed, so this call
        // uses send's default method.
        val response =
            ApiProvider.send(
                path = "api/v1/payments/configuration/" + bookingId,
                authenticated = true,
            )
        return ApiProvider.json.decodeFromString(SquarePaymentConfiguration.serializer(), response)
    }
}
