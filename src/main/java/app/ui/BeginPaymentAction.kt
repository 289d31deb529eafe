/*
 * Fetches the payment configuration for a booking. When the fetch succeeds, it registers the
 * Square application ID, hands the payment to PaymentStateHolder and sets the caller's Compose
 * flags so the flow shows as complete. When it fails, it only raises the error flag.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.domain.DashboardBooking
import payment.PaymentService
import payment.PaymentStateHolder
import sqip.InAppPaymentsSdk

internal class BeginPaymentAction(
    private val booking: DashboardBooking,
    private val requiresTerms: Boolean,
    private val errorVisible: MutableState<Boolean>,
    private val processing: MutableState<Boolean>,
    private val complete: MutableState<Boolean>,
) {
    suspend fun perform() {
        // Any exception from the fetch is swallowed by runCatching and handled the same as a null
        // result.
        val configuration = runCatching { PaymentService().configuration(booking.id) }.getOrNull()
        if (configuration != null) {
            InAppPaymentsSdk.setSquareApplicationId(configuration.applicationIdValue)
            PaymentStateHolder.beginPayment(
                booking,
                if (requiresTerms) termsVersion else null,
                configuration,
            )
            errorVisible.value = false
            processing.value = false
            complete.value = true
        } else {
            errorVisible.value = true
        }
    }
}
