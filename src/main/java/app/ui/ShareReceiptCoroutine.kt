package app.ui

import android.content.Context
import app.domain.DashboardBooking

/**
 * Wraps sharePaymentReceipt as a suspend callable so it can be launched with the captured context, booking
 * and strings.
 */
internal class ShareReceiptCoroutine(
    private val context: Context,
    private val booking: DashboardBooking,
    private val strings: ErrorMessages
) {
    suspend operator fun invoke() {
        sharePaymentReceipt(context, booking, strings)
    }
}
