/*
 * A process-wide singleton holds one PaymentUiState in a MutableStateFlow and exposes it
 * read-only. Each method swaps in a whole new value, usually a copy, so collectors see every step.
 * beginPayment starts a flow in READY with a fresh request id; later calls add the card source,
 * authorization and final stage, and reset restores the defaults. Amounts arrive as doubles and
 * are stored as exact minor units.
 */
package payment

import app.domain.DashboardBooking
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared state for the Square payment flow.
 */
object PaymentStateHolder {
    private val _state = MutableStateFlow(PaymentUiState())
    val state: StateFlow<PaymentUiState> = _state.asStateFlow()

    fun beginPayment(
        booking: DashboardBooking,
        termsVersion: String? = null,
        squareConfiguration: SquarePaymentConfiguration,
    ): PaymentUiState {
        // A zero or negative amount is rejected here, before the current state is touched.
        require(squareConfiguration.amount > 0.0)

        // Every call builds a fresh state rather than a copy, dropping any earlier source id,
        // authorization, error or payment id, and gets a new random request id.
        val paymentState =
            PaymentUiState(
                stage = PaymentStage.READY,
                bookingId = booking.id,
                requestId = UUID.randomUUID().toString(),
                termsVersion = termsVersion,
                booking = booking,
                amountMinor = squareConfiguration.amount.toMinorUnits(),
                squareConfiguration = squareConfiguration,
            )
        _state.value = paymentState
        return paymentState
    }

    fun setSourceId(sourceId: String) {
        _state.value = _state.value.copy(sourceId = sourceId)
    }

    /**
     * The authorized amount replaces the configured one; if it cannot be converted exactly, the
     * exception leaves the state unchanged.
     */
    fun onAuthorized(authorized: PaymentAuthorizationResponse) {
        _state.value = _state.value.copy(
            paymentAuthorization = authorized.paymentAuthorization,
            amountMinor = authorized.amount.toMinorUnits(),
        )
    }

    fun startCollectingCard() {
        _state.value = _state.value.copy(stage = PaymentStage.COLLECTING_CARD, error = null)
    }

    fun startProcessing() {
        _state.value = _state.value.copy(stage = PaymentStage.PROCESSING, error = null)
    }

    /**
     * Any earlier error message is kept here, unlike the two start methods, which clear it.
     */
    fun succeed(paymentId: String?) {
        _state.value = _state.value.copy(stage = PaymentStage.SUCCEEDED, paymentId = paymentId)
    }

    fun fail(message: String) {
        _state.value = _state.value.copy(stage = PaymentStage.FAILED, error = message)
    }

    fun cancel() {
        _state.value = _state.value.copy(stage = PaymentStage.CANCELED)
    }

    fun reset() {
        _state.value = PaymentUiState()
    }

    /**
     * The JVM name stops this member from clashing with the extension below, which compiles to the
     * same signature.
     */
    @JvmName("minorUnitsOf")
    fun toMinorUnits(amount: Double): Long = amount.toMinorUnits()

    /**
     * Example: 12.5 becomes 1250, while 12.345 gives 1234.5, and the UNNECESSARY rounding mode
     * throws ArithmeticException instead of rounding it; longValueExact also throws if the result
     * does not fit in a Long.
     */
    fun Double.toMinorUnits(): Long = BigDecimal.valueOf(this)
        .movePointRight(2)
        .setScale(0, RoundingMode.UNNECESSARY)
        .longValueExact()
}
