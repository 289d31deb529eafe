/*
 * Immutable snapshot of one payment flow; every field except stage defaults to null, and this
 * default is the state reset restores.
 */
package payment

import app.domain.DashboardBooking

data class PaymentUiState(
    val stage: PaymentStage = PaymentStage.IDLE,
    val bookingId: String? = null,
    val requestId: String? = null,
    val paymentId: String? = null,
    val termsVersion: String? = null,
    val booking: DashboardBooking? = null,
    val amountMinor: Long? = null,
    val sourceId: String? = null,
    val error: String? = null,
    val squareConfiguration: SquarePaymentConfiguration? = null,
    val paymentAuthorization: String? = null,
) {
    /**
     * True only when this state has reached SUCCEEDED for the same booking, so a finished payment
     * for another booking does not count.
     */
    fun hasSucceededFor(bookingId: String): Boolean =
        stage == PaymentStage.SUCCEEDED && this.bookingId == bookingId

    // MainActivity reads the flow's values under these names.
    val bookingIdValue: String? get() = bookingId
    val sourceIdValue: String? get() = sourceId
    val requestIdValue: String? get() = requestId
    val paymentAuthorizationValue: String? get() = paymentAuthorization
    val bookingValue: DashboardBooking? get() = booking
    val amountMinorValue: Long? get() = amountMinor
    val squareConfigurationValue: SquarePaymentConfiguration? get() = squareConfiguration
}
